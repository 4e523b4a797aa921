/*
 * Feeds a RecyclerView with one card per ProductInfo, showing its name, tab URL and a logo looked
 * up from the name. The edit and delete buttons on each card call back into the hosting
 * ModifyTabsActivity, so the context passed in must be that activity. The list is stored by
 * reference, so changes the activity makes to it show up after the adapter is notified.
 */
package com.garnero.android.allinonecart.adapters;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnero.android.allinonecart.R;
import com.garnero.android.allinonecart.activities.ModifyTabsActivity;
import com.garnero.android.allinonecart.models.ProductInfo;
import com.garnero.android.allinonecart.utils.ShopHelper;

import java.util.List;

public class WebsiteAdapter extends RecyclerView.Adapter<WebsiteAdapter.WebsiteViewHolder> {

    /**
     * Cast to ModifyTabsActivity in the click listeners; any other context would throw
     * ClassCastException on a click.
     */
    private Context context;
    private ShopHelper shopHelper;
    private List<ProductInfo> websites;

    public class WebsiteViewHolder extends RecyclerView.ViewHolder {
        public TextView name, url;
        public ImageView logo;
        public FloatingActionButton editButton, deleteButton;

        public WebsiteViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.website_name_tv);
            url = view.findViewById(R.id.website_url);
            editButton = view.findViewById(R.id.edit_fab);
            deleteButton = view.findViewById(R.id.delete_fab);
            logo = view.findViewById(R.id.website_logo_iv);
        }//end of constructor
    }//end of view holder class

    public WebsiteAdapter(Context context, List<ProductInfo> websiteList) {
        this.context = context;
        shopHelper = new ShopHelper(context);
        // The caller's list itself is kept, not a copy, so removals made by the activity shrink
        // getItemCount.
        this.websites = websiteList;
    }

    @Override
    public int getItemCount() {
        return websites.size();
    }

    @Override
    public WebsiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view is inflated against the parent for its layout params but not attached, because
        // the RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.website_item_cardview, parent, false);

        return new WebsiteViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final WebsiteViewHolder holder, int position) {
        bindWebsite(holder, position);
    }

    /**
     * The listeners look up getAdapterPosition at click time instead of capturing position, so
     * they act on the correct item after earlier items were removed or moved.
     */
    public void bindWebsite(final WebsiteViewHolder holder, int position) {
        final ProductInfo website = websites.get(position);

        holder.name.setText(website.getName());
        holder.url.setText(website.getTabUrl());

        //set store specific logo
        holder.logo.setImageDrawable(shopHelper.getStoreLogo(website.getName()));

        //on Edit button Listener
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ModifyTabsActivity) context).editTab(websites.get(holder.getAdapterPosition()));
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion is refused when only one tab remains: with a single item, the click
                // shows a toast and the list is unchanged.
                if (websites.size() > 1) {
                    ((ModifyTabsActivity) context).deleteTab(holder.getAdapterPosition());
                } else
                    Toast.makeText(context, "Cannot Delete All Tabs", Toast.LENGTH_SHORT).show();
            }
        });


    }//end of bindWebsite


}
