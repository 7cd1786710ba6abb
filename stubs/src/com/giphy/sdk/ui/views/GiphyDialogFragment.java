// Stand-in for the not-served Giphy UI SDK (com.giphy.sdk:ui): the GIF picker dialog. It offers no
// remote content here: it has a search field whose terms it reports, shows no results, and reports
// its dismissal.
package com.giphy.sdk.ui.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.GPHContentType;
import com.giphy.sdk.ui.GPHSettings;

public class GiphyDialogFragment extends DialogFragment {

    public interface GifSelectionListener {
        void onGifSelected(Media media, String searchTerm, GPHContentType selectedContentType);

        void onDismissed(GPHContentType selectedContentType);

        void didSearchTerm(String term);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public GiphyDialogFragment newInstance(GPHSettings settings) {
            GiphyDialogFragment fragment = new GiphyDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("gph_settings", settings);
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    private GifSelectionListener gifSelectionListener;

    public void setGifSelectionListener(GifSelectionListener listener) {
        this.gifSelectionListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the Giphy picker, which shows a searchable grid of GIFs, the view is only this
        // search field, so onGifSelected is never called; pressing search with a non-empty term
        // only reports it through didSearchTerm.
        EditText search = new EditText(inflater.getContext());
        search.setSingleLine(true);
        search.setHint("Search GIPHY");
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setOnEditorActionListener((view, actionId, event) -> {
            if (gifSelectionListener != null && view.length() > 0) {
                gifSelectionListener.didSearchTerm(view.getText().toString());
            }
            return true;
        });
        return search;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (gifSelectionListener != null) {
            GPHSettings settings = (GPHSettings) requireArguments().getSerializable("gph_settings");
            gifSelectionListener.onDismissed(settings.getMediaTypeConfig()[0]);
        }
    }
}
