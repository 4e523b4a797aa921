/*
 * Shows one checkbox per shopping site and, when the save button is pressed, writes the checked
 * sites into the user's tab list. onCreateView inflates the layout and calls bindViews, which
 * looks up every view and creates the database helper. The click listener then calls
 * saveSelectedSites, which rebuilds selectedSites from the checkboxes and passes it to
 * TabDatabaseHelper.saveTabs, replacing the stored tabs. bindViews must run before any save,
 * because saveSelectedSites reads every checkbox field and the database field.
 */
package com.garnero.android.allinonecart.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.garnero.android.allinonecart.R;
import com.garnero.android.allinonecart.database.TabDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class AddWebsitesFragment extends Fragment {

    /**
     * Set in onCreateView; bindViews searches inside it, so it must be inflated first.
     */
    View rootView;
    /**
     * Each checkbox maps to one fixed site-name string in saveSelectedSites.
     */
    CheckBox flipkartCheck, amazonCheck, snapdealCheck, myntraCheck, ebayCheck, jabongCheck, shopclusesCheck, infibeamCheck,
            firstcryCheck, homeshop18Check, tatacliqCheck, yepmeCheck, zivameCheck, limeroadCheck, voonikCheck, paytmCheck,
            shoppersstopCheck, abofCheck, ajioCheck, koovsCheck;

    Button saveButton;

    /**
     * Reused across saves and cleared at the start of each one, so it holds only the current
     * selection.
     */
    List<String> selectedSites = new ArrayList<>();

    TabDatabaseHelper database;

    public void bindViews() {
        // getActivity() supplies the context the helper also uses for its toasts.
        database = new TabDatabaseHelper(getActivity());
        saveButton = rootView.findViewById(R.id.save_btn);

        flipkartCheck = rootView.findViewById(R.id.flipkart_chk);
        amazonCheck = rootView.findViewById(R.id.amazon_chk);
        snapdealCheck = rootView.findViewById(R.id.snapdeal_chk);
        myntraCheck = rootView.findViewById(R.id.myntra_chk);
        ebayCheck = rootView.findViewById(R.id.ebay_chk);
        jabongCheck = rootView.findViewById(R.id.jabong_chk);
        shopclusesCheck = rootView.findViewById(R.id.shopclues_chk);
        tatacliqCheck = rootView.findViewById(R.id.tatacliq_chk);
        yepmeCheck = rootView.findViewById(R.id.yepme_chk);
        zivameCheck = rootView.findViewById(R.id.zivame_chk);
        limeroadCheck = rootView.findViewById(R.id.limeroad_chk);
        voonikCheck = rootView.findViewById(R.id.voonik_chk);
        paytmCheck = rootView.findViewById(R.id.paytm_chk);
        shoppersstopCheck = rootView.findViewById(R.id.shoppersstop_chk);
        infibeamCheck = rootView.findViewById(R.id.infibeam_chk);
        firstcryCheck = rootView.findViewById(R.id.firstcry_chk);
        homeshop18Check = rootView.findViewById(R.id.homeshop18_chk);
        abofCheck = rootView.findViewById(R.id.abof_chk);
        ajioCheck = rootView.findViewById(R.id.ajio_chk);
        koovsCheck = rootView.findViewById(R.id.koovs_chk);

    }

    public void saveSelectedSites() {
        // Without clearing, a later save would still contain boxes that have since been unchecked.
        selectedSites.clear();
        // Each string is looked up by tabname in tabsdata, so it must match that table's name
        // exactly; the order of these checks is the order tabs are inserted.
        if(amazonCheck.isChecked())
            selectedSites.add("Amazon");
        if(flipkartCheck.isChecked())
            selectedSites.add("Flipkart");
        if(snapdealCheck.isChecked())
            selectedSites.add("Snapdeal");
        if(myntraCheck.isChecked())
            selectedSites.add("Myntra");
        if(ebayCheck.isChecked())
            selectedSites.add("Ebay");
        if(jabongCheck.isChecked())
            selectedSites.add("Jabong");
        if(limeroadCheck.isChecked())
            selectedSites.add("Limeroad");
        if(voonikCheck.isChecked())
            selectedSites.add("Voonik");
        if(paytmCheck.isChecked())
            selectedSites.add("Paytmmall");
        if(shopclusesCheck.isChecked())
            selectedSites.add("Shopclues");
        if(shoppersstopCheck.isChecked())
            selectedSites.add("Shoppersstop");
        if(tatacliqCheck.isChecked())
            selectedSites.add("Tatacliq");
        if(yepmeCheck.isChecked())
            selectedSites.add("Yepme");
        if(zivameCheck.isChecked())
            selectedSites.add("Zivame");
        if(infibeamCheck.isChecked())
            selectedSites.add("Infibeam");
        if(firstcryCheck.isChecked())
            selectedSites.add("Firstcry");
        if(homeshop18Check.isChecked())
            selectedSites.add("Homeshop18");
        if(koovsCheck.isChecked())
            selectedSites.add("Koovs");
        if(abofCheck.isChecked())
            selectedSites.add("Abof");
        if(ajioCheck.isChecked())
            selectedSites.add("Ajio");

        // The initial text is always replaced by setText below before the toast is shown.
        Toast toast = Toast.makeText(getContext(), "Sites Added :- " + selectedSites.toString(), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);

        // An empty selection writes nothing, so the stored tabs stay as they were rather than
        // being cleared. The success toast is shown before saveTabs runs.
        if (!selectedSites.isEmpty()) {
            toast.setText("Saved Sucessfully");
            toast.show();
            database.saveTabs(selectedSites);
        } else {
            toast.setText("Select At Least 1 Site");
            toast.show();
        }
    }

    /**
     * The empty public constructor lets the framework re-create the fragment.
     */
    public AddWebsitesFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_websites_start, container, false);

        // Needs rootView set above and must run before saveButton is used below.
        bindViews();

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSelectedSites();
            }
        });
        return rootView;
    }

}
