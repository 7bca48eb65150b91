/*
 * Exercises the card custom message in Robolectric. The first test builds a card row through
 * CustomMessageExample.show with an encrypted name and a local image path. It checks the decrypted
 * name and the loaded face, then taps the row and checks the profile page request and its extras.
 * The second test feeds malformed JSON to CardMessageBean and checks its fallback fields and the
 * text its reply-quote class produces. It also checks that a bean that is not a card leaves the
 * quote text null.
 */
package com.tencent.qcloud.tuikit.tuichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.chen.apilibrary.contact.MainConstant;
import com.chen.apilibrary.util.DesECBUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CardMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RedPackageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CardReplyQuoteBean;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The card message, its row and its quote. */
@RunWith(RobolectricTestRunner.class)
public class CardMessageTest {

    @Test
    public void cardShowsTheDecryptedNameAndFaceAndOpensTheFriendProfile() throws Exception {
        // NAME_SECRET_KEY is a mutable static that every test in the JVM shares, so its value is
        // saved here and put back in the finally block even when an assertion fails.
        String nameKey = MainConstant.NAME_SECRET_KEY;
        MainConstant.NAME_SECRET_KEY = MainConstant.URL_SECRET_KEY; // names arrive encrypted once the key is set
        try {
            // The face points at a local drawable file so the image loader needs no network; the
            // relative path resolves against the module directory that Maven runs tests from.
            String face = new File("src/main/res/drawable-xxhdpi/vip.png").getAbsolutePath();
            Activity chat = Robolectric.setupActivity(Activity.class);
            V2TIMManager.getInstance().setLoginUser("bob");
            // The name goes in encrypted with DesECBUtil.EncryptParam, so the assertion below
            // shows the row decrypting it back to the plain text.
            MessageContentHolder holder = CustomMessageExample.show(chat, "alice", System.currentTimeMillis() / 1000,
                    "{\"businessID\":\"card\",\"name\":\"" + DesECBUtil.EncryptParam("张三") + "\",\"userId\":\"carol\","
                            + "\"uniqueId\":\"100023\",\"headUrl\":\"" + face + "\"}");
            assertEquals("张三", ((TextView) holder.itemView.findViewById(R.id.name)).getText().toString());
            ImageView faceView = holder.itemView.findViewById(R.id.face);
            // The face loads asynchronously. The loop idles the main looper and sleeps 5 ms up to
            // 2000 times, about 10 seconds of sleeping, and stops once a drawable is set; if none
            // ever arrives, the assertion that follows fails.
            for (int i = 0; i < 2000 && faceView.getDrawable() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            assertNotNull(faceView.getDrawable());

            CustomMessageExample.tap(holder);
            // The tap asks TUICore for the friend-profile page, and the last recorded request's
            // name and Bundle are read back here.
            assertEquals("FriendProfileActivity", TUICore.getLastUnresolvedActivityName());
            Bundle profile = TUICore.getLastUnresolvedActivityParam();
            // Joining the three extras lets one assertion cover chatId from userId, chatUniqueId
            // from uniqueId and the fixed chatFrom value.
            assertEquals("carol/100023/card", profile.getString("chatId") + "/" + profile.getString("chatUniqueId") + "/" + profile.getString("chatFrom"));
        } finally {
            MainConstant.NAME_SECRET_KEY = nameKey;
        }
    }

    @Test
    public void quoteNamesTheCardAndBadJsonGivesTheUnsupportedText() throws Exception {
        // Initialised before the bean runs so that it can produce the resource text that the next
        // assertion compares against R.string.no_support_msg.
        TUIConfig.init(RuntimeEnvironment.getApplication());
        CardMessageBean broken = new CardMessageBean();
        // The payload is cut-off JSON, so parsing fails and the bean falls back to the
        // unsupported-message text as its name and an empty user id.
        broken.processMessage(new V2TIMMessage("alice", 0, "{\"name\":".getBytes()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_support_msg), broken.getName());
        assertEquals("", broken.getUserId());
        // The quote is created through getReplyQuoteBeanClass, so the test checks the class the
        // card bean advertises; even a broken card quotes with the fixed card label.
        CardReplyQuoteBean quote = (CardReplyQuoteBean) broken.getReplyQuoteBeanClass().newInstance();
        quote.onProcessReplyQuoteBean(broken);
        assertEquals("[名片消息]", quote.getText());
        CardReplyQuoteBean notACard = new CardReplyQuoteBean();
        // A red-packet bean is not a card, so the quote leaves its text unset.
        notACard.onProcessReplyQuoteBean(new RedPackageMessageBean());
        assertNull(notACard.getText());
    }
}
