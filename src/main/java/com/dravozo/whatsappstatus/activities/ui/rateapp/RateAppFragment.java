/*
 * Sends the user to the app's store listing for rating the moment the view is created, trying the
 * market scheme first and the web address when no app handles it, then backs out of the screen.
 */
package com.dravozo.whatsappstatus.activities.ui.rateapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dravozo.whatsappstatus.R;

public class RateAppFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_slideshow, container, false);

        // open the store page, falling back to the web page when no store app is installed
        try {
            Uri uri = Uri.parse("market://details?id=com.example.statussaver");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        catch (ActivityNotFoundException e){
            // Reached only when no installed activity can open the market link.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.statussaver");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

        // Asks the host activity to go back right after launching the store, so this fragment
        // never stays on screen.
        getActivity().onBackPressed();
        return root;
    }
}
