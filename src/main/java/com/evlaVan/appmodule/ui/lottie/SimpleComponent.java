/*
 * Builds the first guide overlay layer for the guideview library. It inflates layer_guild1 and
 * returns fixed anchor, fit-position and offset values, which that library reads to place the
 * layer next to its target. Only the vertical offset is non-zero, so the layer is pulled up from
 * its fitted position.
 */
package com.evlaVan.appmodule.ui.lottie;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evlaVan.appmodule.R;
import com.binioter.guideview.Component;

public class SimpleComponent implements Component {

    private TextView back;

    @Override
    public View getView(LayoutInflater inflater) {
        // With a null root the inflater attaches the layout to no parent, so the guide library
        // decides where the returned view is placed.
        ConstraintLayout constraintLayout = (ConstraintLayout) inflater.inflate(
                R.layout.layer_guild1, null);
        return constraintLayout;
    }

    public TextView tvBack() {
        return back;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return -150;
    }
}
