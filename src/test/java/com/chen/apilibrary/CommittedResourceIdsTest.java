package com.chen.apilibrary;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The built resource table answers the committed R ids with the committed names. */
@RunWith(RobolectricTestRunner.class)
public class CommittedResourceIdsTest {

    @Test
    public void committedIdsNameTheirResources() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals("layout/progress_dialog", name(resources, R.layout.progress_dialog));
        assertEquals("id/progress_dialog_message", name(resources, R.id.progress_dialog_message));
        assertEquals("drawable/shape_loading_bg", name(resources, R.drawable.shape_loading_bg));
        assertEquals("string/app_name", name(resources, R.string.app_name));
        assertEquals("style/dialog_style", name(resources, R.style.dialog_style));
        assertEquals("attr/spanCount", name(resources, androidx.recyclerview.R.attr.spanCount));
        assertEquals("dimen/fastscroll_margin", name(resources, androidx.recyclerview.R.dimen.fastscroll_margin));
    }

    private static String name(Resources resources, int id) {
        return resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id);
    }
}
