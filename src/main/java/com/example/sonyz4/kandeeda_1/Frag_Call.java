/*
 * Shows the frag_call layout and, each time the fragment starts, gives its three text views the
 * iran_sans asset font, finding them through the hosting activity.
 */
package com.example.sonyz4.kandeeda_1;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Frag_Call extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_call, container, false);

    }

    @Override
    public void onStart() {
        // Lookups go through the activity because by onStart the view returned from onCreateView
        // is already attached to the activity's hierarchy.
        TextView txt_mail = getActivity().findViewById(R.id.pol_b_mail);
        TextView txt_cal = getActivity().findViewById(R.id.pol_b_cal);
        TextView txt_tel = getActivity().findViewById(R.id.pol_b_tel);

        // The font is read from assets again on every start and is not cached.
        Typeface iran_sans = Typeface.createFromAsset(getActivity().getAssets(), "fonts/iran_sans.ttf");

        txt_mail.setTypeface(iran_sans);
        txt_tel.setTypeface(iran_sans);
        txt_cal.setTypeface(iran_sans);
        super.onStart();

    }
}
