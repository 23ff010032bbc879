package cn.quaroto.nim.uikit.business.session.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.json.JSONObject;

import api.ApiClient;
import chat.ChatNavigator;
import presenter.HomePresenter;
import cn.quaroto.nim.uikit.business.session.module.usefullanguage.UsefulLanguageActivity;
import cn.velnodex.touliao.dialog.GreetSbDialog;
import cn.velnodex.touliao.module.bottle.BottleActivity;
import cn.velnodex.touliao.module.mine.SettingsActivity;
import cn.velnodex.touliao.module.mine.MineKit;
import cn.yusuanfu.qiaoqiao.launch.Host;
import server.Phone;
import user.UserManager;
import utils.FloatWindowManager;

/** One-to-one chat with another phone through the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class P2PChatTest {
    private final Host host = new Host();
    private Phone her;

    @Before
    public void setUp() throws Exception {
        Phone.startRelay(host);
        her = Phone.signUp("13600000001", "小红", 2);
    }

    @After
    public void tearDown() {
        Phone.stopRelay(host);
    }

    private void openChat() {
        ChatNavigator.startChat(host.app, her.id, null);
        host.settle();
        // the chat asks the server whether one may write here; its answer also sets the input's hint
        assertTrue(host.waitUntil(() -> ((EditText) host.find("editTextMessage")).getHint() != null, 10_000));
    }

    private String lastListed() {
        RecyclerView list = (RecyclerView) host.find("messageListView");
        List<View> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View body = list.getChildAt(i).findViewById(com.netease.nim.uikit.R.id.nim_message_item_text_body);
            if (body != null) {
                texts.add(body);
            }
        }
        return texts.isEmpty() ? null : ((TextView) texts.get(texts.size() - 1)).getText().toString();
    }

    private void say(String text) {
        host.type("editTextMessage", text);
        host.click("buttonSendMessage");
        host.waitFor(500);
    }

    /** The texts she got from the app since she last looked. */
    private List<String> heard() throws Exception {
        List<String> texts = new ArrayList<>();
        for (JsonObject o : her.poll()) {
            texts.add(o.has("content") ? o.get("content").getAsString() : o.get("attach").getAsString());
        }
        return texts;
    }

    /** login signs in to IM; what she wrote before arrives, texts typed reach her, her reply shows. */
    @Test
    public void loginSignsInToImAndTextsGoBothWays() throws Exception {
        String me = "100002"; // the next account the server makes
        her.say(me, "早上好");
        assertEquals(me, MineKit.login(host, "13600000002"));
        openChat();
        host.waitUntil(() -> "早上好".equals(lastListed()), 10_000);
        assertEquals("早上好", lastListed());
        say("你好");
        say("在吗");
        assertEquals(List.of("你好", "在吗"), heard());
        her.say(me, "在的");
        host.waitUntil(() -> "在的".equals(lastListed()), 10_000);
        assertEquals("在的", lastListed());
    }

    /** Signs phone in with a complete profile (phrases and greetings ask for one) and opens her chat. */
    private void openChatWithProfile(String phone) throws Exception {
        String me = MineKit.login(host, phone);
        ApiClient.execute("user/update", JsonObject.class, "nickname", "小明", "gender", 1);
        UserManager.saveUserInfo(MineKit.profile(me));
        openChat();
    }

    /** Opens her chat as phone with a complete profile, then its saved phrases. */
    private void openPhrases(String phone) throws Exception {
        openChatWithProfile(phone);
        host.click("btn_useful_language");
        assertEquals(UsefulLanguageActivity.class, host.top().getClass());
        assertTrue(host.waitUntil(() -> !((UsefulLanguageActivity) host.top()).adapter.getData().isEmpty(), 10_000));
        host.waitFor(500); // kept: the screen asks twice (on create and on resume), and the later answer redraws the rows
    }

    /** a saved phrase chosen from the chat input goes into the chat. */
    @Test
    public void savedPhraseIsSentIntoTheChat() throws Exception {
        openPhrases("13600000003");
        host.tap("rv_list 1");
        host.waitUntil(() -> host.top() instanceof P2PMessageActivity, 10_000);
        assertEquals(P2PMessageActivity.class, host.top().getClass());
        assertTrue(heard().get(0).contains("在干嘛呢？"));
    }

    /** a long press on a saved phrase offers 删除, which deletes it. */
    @Test
    public void longPressDeletesASavedPhrase() throws Exception {
        openPhrases("13600000008");
        RecyclerView phrases = (RecyclerView) host.find("rv_list");
        int saved = phrases.getAdapter().getItemCount();
        host.hold("rv_list 0 800");
        host.tap("删除");
        host.waitUntil(() -> phrases.getAdapter().getItemCount() == saved - 1, 10_000);
        assertEquals(saved - 1, phrases.getAdapter().getItemCount());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** greetings reach each of three users, though each is the backend's same default text. */
    @Test
    public void greetingsReachEveryUser() throws Exception {
        List<Phone> women = List.of(her, Phone.signUp("13600000011", "小兰", 2), Phone.signUp("13600000012", "小美", 2));
        MineKit.login(host, "13600000013");
        for (Phone woman : women) {
            int toasts = ShadowToast.shownToastCount();
            new HomePresenter(null).greet(woman.id, null, host.top()); // as the home list's greet button does
            host.waitUntil(() -> ShadowToast.shownToastCount() > toasts, 10_000);
            assertEquals("打招呼成功", ShadowToast.getTextOfLatestToast());
            assertEquals(1, woman.poll().size());
        }
    }

    /** a picture picked in the chat, which the picker hands as a content address, reaches her as a file holding it. */
    @Test
    public void pickedPictureIsSentAsAFileOfItsContent() throws Exception {
        MineKit.login(host, "13600000014");
        openChat();
        host.click("buttonMoreFuntionInText");
        host.tap("图片");
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(host.app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("图".getBytes(StandardCharsets.UTF_8)));
        shadowOf(host.top()).receiveResult(host.unresolved.getLast(), Activity.RESULT_OK, new Intent().setData(picked));
        host.settle();
        String path = new JSONObject(heard().get(0)).getString("path");
        assertEquals("图", Files.readString(Path.of(path)));
    }

    /** the greeting chosen in the list offered for her reaches her. */
    @Test
    public void greetingChosenForHerReachesHer() throws Exception {
        openChatWithProfile("13600000015");
        Bundle args = new Bundle();
        args.putString("data", "{userid:'" + her.id + "',nickname:'小红'}");
        args.putString("greetsb", "{greet_msg:{send_message:['你好','在吗']}}");
        args.putString("target", her.id);
        GreetSbDialog dialog = new GreetSbDialog();
        dialog.setArguments(args);
        dialog.show(((FragmentActivity) host.top()).getSupportFragmentManager(), null);
        host.settle();
        host.tap("greetsb_rl 1");
        List<String> got = new ArrayList<>();
        host.waitUntil(() -> {
            try {
                return got.addAll(heard());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 10_000);
        assertTrue(String.valueOf(got), got.size() == 1 && got.get(0).contains("在吗"));
    }

    /** the chat is titled with her name; the same text sent three times in a row gets the sender banned, and the ban notice shows. */
    @Test
    public void repeatedTextBansTheSender() throws Exception {
        MineKit.login(host, "13600000004");
        openChat();
        assertTrue(host.waitForText("小红", 10_000)); // the title: her profile comes from the IM server, though she never wrote
        say("加我");
        say("加我");
        assertFalse(host.dialog() != null);
        say("加我");
        assertEquals("你已被禁言", MineKit.text(host, "tv_title"));
        assertTrue(host.dialog() != null);
        assertEquals(List.of("加我", "加我"), heard());
    }

    /** sending to someone who blacklisted the sender is refused with the server's reason; nothing goes out. */
    @Test
    public void blacklistedChatRefusesSending() throws Exception {
        String me = MineKit.login(host, "13600000006");
        her.call("blacklist/add", "userid", me);
        openChat();
        say("在吗");
        assertEquals("对方已将你拉黑，无法发送消息", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), heard());
    }

    /** the chat that answers her picked bottle shows it, and the bottle reaches her ahead of the reply. */
    @Test
    public void answeredBottleShowsInTheChatAndReachesHerWithTheReply() throws Exception {
        her.call("bottle/publish", "text", "海上的信");
        MineKit.login(host, "13600000007");
        host.launch(new android.content.Intent(host.app, BottleActivity.class));
        host.click("btn_pick");
        assertTrue(host.waitUntil(() -> host.dialog() != null, 10_000)); // the picked bottle
        host.click("btn_reply");
        host.waitFor(800);
        assertEquals("海上的信", MineKit.text(host, "tv_center_audio"));
        say("捡到你的瓶子了");
        List<JsonObject> got = her.poll();
        assertTrue(got.get(0).get("attach").getAsString().contains("\"cmd\":\"DRIFT_BOTTLE\""));
        assertEquals("捡到你的瓶子了", got.get(1).get("content").getAsString());
    }

    /** her message arriving outside her chat shows the floating banner with her name; in her chat it does not. */
    @Test
    public void messageOutsideItsChatShowsTheBanner() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        FloatWindowManager.getInstance().setFloatEnabled(true); // the user's notification setting
        String me = MineKit.login(host, "13600000005");
        host.launch(new android.content.Intent(host.app, SettingsActivity.class));
        her.say(me, "看消息");
        host.waitUntil(() -> "小红: 看消息".equals(bannerText()), 10_000);
        assertEquals("小红: 看消息", bannerText());
        host.waitFor(6000);
        assertEquals(null, bannerText());
        openChat();
        her.say(me, "又来了");
        host.waitFor(1000);
        assertEquals(null, bannerText());
    }

    /** touching the banner opens the chat with its sender. */
    @Test
    public void touchingTheBannerOpensHerChat() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        FloatWindowManager.getInstance().setFloatEnabled(true);
        String me = MineKit.login(host, "13600000009");
        host.launch(new android.content.Intent(host.app, SettingsActivity.class));
        her.say(me, "看消息");
        assertTrue(host.waitUntil(() -> bannerText() != null, 10_000));
        host.tap("overlay");
        assertEquals(P2PMessageActivity.class, host.top().getClass());
        assertEquals(her.id, host.top().getIntent().getStringExtra("account"));
        assertEquals(null, bannerText());
    }

    private static String bannerText() {
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                return ((TextView) v.findViewById(com.netease.nim.R.id.tv_nick)).getText() + ": "
                        + ((TextView) v.findViewById(cn.yusuanfu.qiaoqiao.R.id.tv_content)).getText();
            }
        }
        return null;
    }
}
