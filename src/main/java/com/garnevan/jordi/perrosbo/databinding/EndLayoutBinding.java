package com.garnevan.jordi.perrosbo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevan.jordi.perrosbo.R;

/**
 * ViewBinding generat per al layout "end_layout.xml".
 *
 * Aquest binding facilita l'accés als elements de la pantalla final.
 */
public final class EndLayoutBinding implements ViewBinding {

    /** Referència a l'arrel del layout ("toastRoot"). */
    @NonNull
    private final LinearLayout rootView;

    /** Botó de tancar. */
    @NonNull
    public final AppCompatButton btnCerrar;

    /** Botó per tornar a jugar. */
    @NonNull
    public final AppCompatButton btnPlayAgain;

    /** Text principal amb el missatge de fi de joc. */
    @NonNull
    public final TextView textoFinJuego;

    /** Text que mostra la puntuació. */
    @NonNull
    public final TextView textoPuntos;

    /** El mateix contenidor arrel accessible com a propietat. */
    @NonNull
    public final LinearLayout toastRoot;

    private EndLayoutBinding(@NonNull LinearLayout rootView,
                             @NonNull AppCompatButton btnCerrar,
                             @NonNull AppCompatButton btnPlayAgain,
                             @NonNull TextView textoFinJuego,
                             @NonNull TextView textoPuntos,
                             @NonNull LinearLayout toastRoot) {
        this.rootView = rootView;
        this.btnCerrar = btnCerrar;
        this.btnPlayAgain = btnPlayAgain;
        this.textoFinJuego = textoFinJuego;
        this.textoPuntos = textoPuntos;
        this.toastRoot = toastRoot;
    }

    /** Retorna l'arrel del layout. */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Infla la pantalla final sense contenidor pare.
     */
    @NonNull
    public static EndLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    /**
     * Infla el layout "end_layout.xml" i l’afegeix a un contenidor si cal.
     *
     * @param inflater inflater del context actual.
     * @param parent contenidor on s’ha d’afegir la vista (pot ser null).
     * @param attachToParent si és true, s’afegeix automàticament a “parent”.
     */
    @NonNull
    public static EndLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The view is inflated with attachToParent false so that a non-null parent only supplies
        // layout params; adding happens explicitly below.
        View root = inflater.inflate(R.layout.end_layout, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null here, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Vincula les vistes existents a les referències d’aquest binding.
     *
     * @throws NullPointerException si falta algun element obligatori dins del layout.
     */
    @NonNull
    public static EndLayoutBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order: btnCerrar, btnPlayAgain, textoFinJuego, textoPuntos; the
        // first one missing stops binding.
        int id;
        // Each lookup sets id before searching, so on a break the exception message names exactly
        // the first missing view.
        missingId: {
            id = R.id.btnCerrar;
            AppCompatButton btnCerrar = ViewBindings.findChildViewById(rootView, id);
            if (btnCerrar == null) break missingId;

            id = R.id.btnPlayAgain;
            AppCompatButton btnPlayAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayAgain == null) break missingId;

            id = R.id.textoFinJuego;
            TextView textoFinJuego = ViewBindings.findChildViewById(rootView, id);
            if (textoFinJuego == null) break missingId;

            id = R.id.textoPuntos;
            TextView textoPuntos = ViewBindings.findChildViewById(rootView, id);
            if (textoPuntos == null) break missingId;

            // The root itself is passed twice, so getRoot() and toastRoot are the same
            // LinearLayout; a root of another type fails this cast with ClassCastException.
            return new EndLayoutBinding((LinearLayout) rootView,
                    btnCerrar, btnPlayAgain, textoFinJuego, textoPuntos,
                    (LinearLayout) rootView);
        }
        // Reached only when a lookup returned null; getResourceName resolves the id recorded just
        // before the break.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
