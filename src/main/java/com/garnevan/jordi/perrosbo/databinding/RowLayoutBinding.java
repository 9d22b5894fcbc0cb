package com.garnevan.jordi.perrosbo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevan.jordi.perrosbo.R;

/**
 * ViewBinding generado para el layout "row_layout.xml".
 *
 * Esta clase permite acceder de forma directa a las vistas
 * dentro del layout.
 */
public final class RowLayoutBinding implements ViewBinding {

    /** Referencia principal a la vista raíz del layout (CardView). */
    @NonNull
    private final CardView rootView;

    /** CardView (mismo elemento que la raíz). */
    @NonNull
    public final CardView cardview;

    /** Imagen de información del elemento. */
    @NonNull
    public final ImageView infoImage;

    /** Texto con información del elemento. */
    @NonNull
    public final TextView infoText;

    /**
     * Constructor privado usado internamente por el binding.
     */
    private RowLayoutBinding(@NonNull CardView rootView,
                             @NonNull CardView cardview,
                             @NonNull ImageView infoImage,
                             @NonNull TextView infoText) {
        this.rootView = rootView;
        this.cardview = cardview;
        this.infoImage = infoImage;
        this.infoText = infoText;
    }

    /** Devuelve la vista raíz del layout asociada a este binding. */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Método de conveniencia: infla el layout "row_layout.xml"
     * sin asociarlo a un contenedor padre.
     */
    @NonNull
    public static RowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false.
        return inflate(inflater, null, false);
    }

    /**
     * Infla el layout "row_layout.xml" y lo asocia opcionalmente a un contenedor.
     *
     * @param inflater LayoutInflater para inflar la vista.
     * @param parent   Contenedor padre al que se puede adjuntar.
     * @param attachToParent Si es true, añade la vista directamente al contenedor.
     * @return Instancia de RowLayoutBinding asociada a la vista inflada.
     */
    @NonNull
    public static RowLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflating without attaching keeps the parent's layout params on the row while leaving
        // the add step to the caller.
        View root = inflater.inflate(R.layout.row_layout, parent, false);
        if (attachToParent) {
            // With attachToParent true and parent null, this throws NullPointerException; adapters
            // usually pass false so the recycler attaches the row.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Asocia la vista raíz inflada con las referencias del binding.
     *
     * @param rootView Vista raíz del layout "row_layout.xml".
     * @return Instancia de RowLayoutBinding con todas las vistas enlazadas.
     * @throws NullPointerException si falta algún elemento obligatorio del layout.
     */
    @NonNull
    public static RowLayoutBinding bind(@NonNull View rootView) {
        int id;

        // id is updated before every search so the thrown message reports the first view that was
        // not found.
        missingId: {
            // infoImage is checked before infoText, so when both are missing only infoImage is
            // reported.
            id = R.id.infoImage;
            ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
            if (infoImage == null) break missingId;

            id = R.id.infoText;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) break missingId;

            // cardview and the root are the same object; a root that is not a CardView fails with
            // ClassCastException.
            return new RowLayoutBinding(
                    (CardView) rootView,
                    (CardView) rootView,
                    infoImage,
                    infoText
            );
        }

        // Si no se encuentra alguna vista necesaria, se lanza excepción.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
