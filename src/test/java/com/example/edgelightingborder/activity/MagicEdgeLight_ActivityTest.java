/*
 * Launches MagicEdgeLight_Activity and checks that its grid holds one entry per raw resource in
 * sorted order. It also checks that tapping a thumbnail records that video as selected and starts
 * the VideoView on its android.resource URI.
 */
package com.example.edgelightingborder.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.VideoView;

import com.example.edgelightingborder.R;
import com.example.edgelightingborder.adapter.MagicVideo_Adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MagicEdgeLight_ActivityTest {

    @Test
    public void gridHoldsEveryVideoAndATapPlaysIt() {
        MagicEdgeLight_Activity activity = Robolectric.buildActivity(MagicEdgeLight_Activity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridVideos);
        assertEquals(R.raw.class.getFields().length, grid.getAdapter().getCount());
        // Holds only while edge_pink is fourth among the sorted raw resource names.
        assertEquals("edge_pink", grid.getAdapter().getItem(3));

        // setup() has laid out the grid, so its second child exists; the click goes to that
        // child's thumbnail view.
        grid.getChildAt(1).findViewById(R.id.thumbnail).performClick();
        assertEquals("edge_green", MagicVideo_Adapter.selected_video_name);
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals("android.resource://com.example.edgelightingborder/raw/edge_green", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
