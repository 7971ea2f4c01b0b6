/*
 * Inflates one state layout into the given root and switches it between three looks: hidden,
 * spinner, or message. Each show method sets the visibility of the whole state view and its two
 * children together, so one call fully replaces the previous state. The constructor ends with
 * showContent, so the state view starts hidden.
 */
package com.velriro.smswclient.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriro.smswclient.R;

/**
 * A state view laid over a screen's content: a loading spinner, or an empty/error message whose
 * tap goes to the retry listener. The root should be a FrameLayout or RelativeLayout so the state
 * view covers the content.
 */
public final class LoadingHelper {
    private final Context context;
    private final View stateView;
    private final View progress;
    private final TextView emptyText;

    public LoadingHelper(View root, Context context) {
        this.context = context;
        // Inflated with attachToRoot false so it gets layout params from root. It is then added as
        // the last child, which draws it above the existing content.
        stateView = LayoutInflater.from(root.getContext()).inflate(R.layout.layout_loading_state, (ViewGroup) root, false);
        ((ViewGroup) root).addView(stateView);
        progress = stateView.findViewById(R.id.bar);
        emptyText = stateView.findViewById(R.id.tv_empty);
        showContent();
    }

    /**
     * The listener gets the tap on the empty text, whose id is R.id.tv_empty.
     */
    public final void setOnRetryClickListener(View.OnClickListener listener) {
        emptyText.setOnClickListener(listener);
    }

    public final void showLoading() {
        stateView.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
    }

    public final void showEmpty(String message) {
        stateView.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        // Only this method changes the message; showLoading leaves the old text on the hidden
        // view.
        emptyText.setText(message);
    }

    /**
     * The empty state with the default "no data" message.
     */
    public final void showEmpty() {
        // The text comes from the context passed to the constructor.
        showEmpty(context.getString(R.string.empty_null));
    }

    public final void showContent() {
        stateView.setVisibility(View.GONE);
    }
}
