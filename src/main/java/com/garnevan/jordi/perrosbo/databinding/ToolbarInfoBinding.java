package com.garnevan.jordi.perrosbo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.garnevan.jordi.perrosbo.R;

/**
 * ViewBinding generat per al layout "toolbar_info.xml".
 *
 * Aquesta classe automatitza l’accés a la barra superior (Toolbar).
 */
public final class ToolbarInfoBinding implements ViewBinding {

    /** Referència a l’arrel del layout (el propi Toolbar). */
    @NonNull
    private final Toolbar rootView;

    /** El mateix Toolbar accessible com a propietat. */
    @NonNull
    public final Toolbar toolbarInfo;

    private ToolbarInfoBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbarInfo) {
        this.rootView = rootView;
        this.toolbarInfo = toolbarInfo;
    }

    /** Retorna la vista arrel del layout (Toolbar). */
    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    /**
     * Infla la barra superior sense pare.
     */
    @NonNull
    public static ToolbarInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Infla el layout "toolbar_info.xml" i opcionalment l’afegeix al pare.
     *
     * @param inflater inflater del context actual.
     * @param parent contenidor on s’afegeix la vista (pot ser null).
     * @param attachToParent si és true, s’afegeix automàticament.
     */
    @NonNull
    public static ToolbarInfoBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflated without attaching; the parent, if any, only supplies layout params.
        View root = inflater.inflate(R.layout.toolbar_info, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Vincula la vista arrel amb les referències d’aquest binding.
     *
     * @throws NullPointerException si la vista arrel és null.
     */
    @NonNull
    public static ToolbarInfoBinding bind(@NonNull View rootView) {
        // No child lookup is needed because the Toolbar is the whole layout, so the root being
        // null is the only check here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // toolbarInfo and getRoot() return the same Toolbar; a root of another type fails with
        // ClassCastException.
        return new ToolbarInfoBinding((Toolbar) rootView, (Toolbar) rootView);
    }
}
