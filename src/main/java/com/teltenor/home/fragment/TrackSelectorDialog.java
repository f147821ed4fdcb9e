/*
 * Builds the dialog's whole view in code from the selector's current track mapping and parameters,
 * with one chooser per selectable renderer. It keeps each renderer index and its chooser in two
 * lists that line up. OK passes the mapping captured in onCreateView to applySelection, which
 * writes one new parameter set and then dismisses. Dismissal, including by BACK, goes on to the
 * caller's listener. willHaveContent runs the same renderer filter as the view, so a caller can
 * skip showing an empty dialog.
 */
package com.teltenor.home.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the viewer pick the audio and subtitle tracks of the playing stream. One ExoPlayer
 * TrackSelectionView per audio or text renderer that has tracks; OK applies the choice to the
 * track selector, BACK leaves it as it was.
 */
public class TrackSelectorDialog extends DialogFragment {

    /**
     * Set only by createForTrackSelector and may be null; onCreateView then builds just the OK
     * button, and OK only dismisses.
     */
    private DefaultTrackSelector trackSelector;
    /**
     * Optional; onDismiss calls it after the framework's own handling, and skips it when null.
     */
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * Lines up with selectionViews: entry i of each belongs to the same renderer, because
     * onCreateView appends to both in one step and applySelection reads them by the same index.
     */
    private final List<Integer> rendererIndexes = new ArrayList<>();
    private final List<TrackSelectionView> selectionViews = new ArrayList<>();

    /**
     * True when the current tracks hold at least one audio or subtitle renderer with tracks.
     */
    public static boolean willHaveContent(DefaultTrackSelector trackSelector) {
        // The mapping is null until the selector has mapped tracks, so the answer is false before
        // playback has tracks.
        MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        return mappedTrackInfo != null && !selectableRenderers(mappedTrackInfo).isEmpty();
    }

    /**
     * Stores the selector and listener straight into fields instead of an arguments bundle.
     */
    public static TrackSelectorDialog createForTrackSelector(DefaultTrackSelector trackSelector,
                                                             DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectorDialog dialog = new TrackSelectorDialog();
        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    /**
     * Returns indexes in ascending order. For example, renderers video(0), audio(1) and text(2),
     * where text has no track groups, give [1].
     */
    private static List<Integer> selectableRenderers(MappedTrackInfo mappedTrackInfo) {
        List<Integer> renderers = new ArrayList<>();
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            int type = mappedTrackInfo.getRendererType(i);
            if ((type == C.TRACK_TYPE_AUDIO || type == C.TRACK_TYPE_TEXT)
                    && mappedTrackInfo.getTrackGroups(i).length > 0) {
                renderers.add(i);
            }
        }
        return renderers;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // View.setPadding takes pixels, so the 32 is not scaled by screen density.
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        root.setPadding(32, 32, 32, 32);

        // Captured once and reused by the OK handler, so the selection is applied against the same
        // mapping the choosers were built from.
        MappedTrackInfo mappedTrackInfo = trackSelector == null ? null : trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            // Read once, so each chooser starts from the selector's current disabled flag and
            // override for its renderer.
            DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
            for (int rendererIndex : selectableRenderers(mappedTrackInfo)) {
                TextView title = new TextView(requireContext());
                title.setTextColor(Color.WHITE);
                // selectableRenderers yields only audio or text renderers, so any type that is not
                // audio is labelled as subtitles.
                title.setText(mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_AUDIO ? "AUDIO" : "SUBTITLES");
                root.addView(title);

                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                List<DefaultTrackSelector.SelectionOverride> overrides = new ArrayList<>();
                // Null when the renderer has no override for these groups; the list then stays
                // empty and the chooser starts on the default selection.
                DefaultTrackSelector.SelectionOverride override = parameters.getSelectionOverride(rendererIndex, trackGroups);
                if (override != null) {
                    overrides.add(override);
                }
                TrackSelectionView selectionView = new TrackSelectionView(requireContext());
                selectionView.setShowDisableOption(true);
                // The two nulls give no format comparator and no change listener, so choices are
                // read only when OK is pressed.
                selectionView.init(mappedTrackInfo, rendererIndex, parameters.getRendererDisabled(rendererIndex),
                        overrides, null, null);
                root.addView(selectionView);
                rendererIndexes.add(rendererIndex);
                selectionViews.add(selectionView);
            }
        }

        Button ok = new Button(requireContext());
        ok.setText("OK");
        // The selection is applied before dismiss, so the dismiss listener already sees the new
        // parameters. Leaving any other way skips applySelection and keeps the old ones.
        ok.setOnClickListener(v -> {
            applySelection(mappedTrackInfo);
            dismiss();
        });
        root.addView(ok);
        return root;
    }

    private void applySelection(MappedTrackInfo mappedTrackInfo) {
        // Null when there was no selector or no mapping when the view was built, so there is
        // nothing to apply.
        if (mappedTrackInfo == null) {
            return;
        }
        // Starts from the current parameters, so settings for renderers not shown, such as video,
        // are kept.
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters();
        for (int i = 0; i < rendererIndexes.size(); i++) {
            int rendererIndex = rendererIndexes.get(i);
            TrackSelectionView selectionView = selectionViews.get(i);
            builder.setRendererDisabled(rendererIndex, selectionView.getIsDisabled());
            // Cleared first, so a renderer the viewer put back to default loses its old override.
            builder.clearSelectionOverrides(rendererIndex);
            List<DefaultTrackSelector.SelectionOverride> overrides = selectionView.getOverrides();
            if (!overrides.isEmpty()) {
                // Only the first override from the chooser is applied, for this renderer and its
                // track groups.
                builder.setSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex), overrides.get(0));
            }
        }
        // All renderer changes reach the selector together in a single parameter update.
        trackSelector.setParameters(builder);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The dialog's own dismiss handling runs first; the optional caller listener is notified
        // afterwards.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
