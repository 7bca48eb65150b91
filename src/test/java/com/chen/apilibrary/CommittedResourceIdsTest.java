/*
 * Checks under Robolectric that the built resource table resolves each R constant used here to the
 * expected "type/entry" pair, including constants from the androidx.recyclerview library. It also
 * checks that the count attribute of the PayPwdView element in activity_set_pay_password can be
 * read through the styleable array.
 */
package com.chen.apilibrary;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import com.pelrira.wallet.R.styleable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The built resource table answers the committed R ids with the committed names. */
@RunWith(RobolectricTestRunner.class)
public class CommittedResourceIdsTest {

    @Test
    public void committedIdsNameTheirResources() {
        // Each assertion compares the "type/entry" string built by name(), so a constant that
        // resolves to a different resource fails with both names shown.
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals("layout/progress_dialog", name(resources, R.layout.progress_dialog));
        assertEquals("id/progress_dialog_message", name(resources, R.id.progress_dialog_message));
        assertEquals("drawable/shape_loading_bg", name(resources, R.drawable.shape_loading_bg));
        assertEquals("string/app_name", name(resources, R.string.app_name));
        assertEquals("style/dialog_style", name(resources, R.style.dialog_style));
        assertEquals("attr/spanCount", name(resources, androidx.recyclerview.R.attr.spanCount));
        assertEquals("dimen/fastscroll_margin", name(resources, androidx.recyclerview.R.dimen.fastscroll_margin));
    }

    @Test
    public void committedAttrIsReadThroughItsStyleable() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        XmlResourceParser parser = resources.getLayout(com.pelrira.wallet.R.layout.activity_set_pay_password);
        // The loop body is empty because next() itself advances the parser; the loop stops on the
        // first start tag whose name ends in PayPwdView.
        while (parser.next() != XmlResourceParser.START_TAG || !parser.getName().endsWith("PayPwdView")) {
            // on to the password boxes
        }
        // Xml.asAttributeSet wraps the parser at its current position, so the attributes read are
        // those of the PayPwdView element just reached.
        TypedArray array = RuntimeEnvironment.getApplication()
                .obtainStyledAttributes(Xml.asAttributeSet(parser), styleable.PayPwdView);
        assertEquals(6, array.getInt(styleable.PayPwdView_count, 0));
        assertEquals("attr/count", name(resources, com.pelrira.wallet.R.attr.count));
        // A TypedArray must be recycled after use so it can be reused.
        array.recycle();
    }

    /**
     * Joins the type and entry names, so R.layout.progress_dialog gives "layout/progress_dialog";
     * an unknown id makes the Resources getters throw Resources.NotFoundException.
     */
    private static String name(Resources resources, int id) {
        return resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id);
    }
}
