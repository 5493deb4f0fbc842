/*
 * Second guide overlay layer: it inflates layer_guild2 and gives fixed placement values, with a
 * smaller upward offset and a different fit-position than the first layer.
 */
package com.evlaVan.appmodule.ui.lottie;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evlaVan.appmodule.R;
import com.binioter.guideview.Component;

public class SimpleComponent2 implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // With a null root the inflater attaches nothing, and the cast makes inflate throw if the
        // layout root is not a ConstraintLayout.
        return (ConstraintLayout) inflater.inflate(R.layout.layer_guild2, null);
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return -20;
    }
}
