package com.teltetia.qeep.client.android.jobs;

import static com.teltetia.qeep.client.android.jobs.DiscoveryTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto;
import com.teltetia.qeep.client.android.fragments.MyPhotoGalleryFragment;
import com.teltetia.qeep.client.android.fragments.MyProfileFragment;
import com.teltetia.qeep.client.android.fragments.profile.MyProfileEditV2Fragment;
import com.teltetia.qeep.client.android.host.Host;
import com.teltetia.qeep.client.android.jobs.DiscoveryTest.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Profiles: another user's profile and what the user does there (like,
 * favourite, block, unmatch, chat, report), the blocked list, the favourites, and the own profile:
 * overview, fields and photos. The user under test signs in through the app; the others are
 * registered through the backend stand-in's REST API.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends Jobs {

    /** The profile as a tile or card of that list opens it (FragmentManagerActivity.openProfile through the app's link). */
    static void open(Host h, User other, String listType) throws Exception {
        h.command("link qeep-app://system/profile?uid=" + other.uid + "&list_type=" + listType);
        until(h, "\"" + other.name + "\"");
    }

    /** An entry of the profile's overflow menu. */
    static void menu(Host h, String item) throws Exception {
        h.command("tap More options");
        assertTrue(h.screen(), h.screen().contains("\"" + item + "\""));
        h.command("tap " + item);
    }

    static Fragment fragment(Host h, Class<?> type) {
        for (Fragment f : ((FragmentActivity) h.activity()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String list(User u, String list) throws Exception {
        return call(u, "GET", "users/" + list, null).toString();
    }

    static JsonObject profile(User u) throws Exception {
        return call(u, "GET", "profile/" + u.uid, null).getAsJsonObject();
    }

    /** Like (a mutual like makes the match), open the chat, unmatch (block and favourite: the tests below). */
    @Test
    public void anotherUsersProfileLikeChatUnmatch() throws Exception {
        User kim = register("Kim", "FEMALE", 30);
        User me = register("Robin", "MALE", 30);
        call(kim, "PUT", "profile/" + me.uid + "/match_rating", "{\"rating\":\"LIKE\"}");
        Host h = signIn(me);
        open(h, kim, "nearby");

        h.command("tap fab_3");                                  // like
        until(h, "You like each other.");
        assertTrue(list(me, "matches").contains("\"uid\":" + kim.uid));
        h.command("tap Later");
        h.command("tap fab_2");                                  // chat
        assertEquals("ChatActivity", h.activity().getClass().getSimpleName());
        if (h.screen().contains("Got it")) h.command("tap Got it");
        until(h, "You matched with Kim");
        h.command("back");

        menu(h, "Unmatch");
        assertFalse(list(me, "matches").contains("\"uid\":" + kim.uid));
    }

    /** The reasons come from the server; the report is sent after the confirmation. */
    @Test
    public void reportAUser() throws Exception {
        User kim = register("Kim", "FEMALE", 30);
        User me = register("Robin", "MALE", 30);
        Host h = signIn(me);
        open(h, kim, "nearby");
        menu(h, "Report");
        until(h, "Fake profile");
        assertTrue(h.screen(), h.screen().contains("Something else"));
        h.command("tap Fake profile");
        h.command("tap PrimaryButton");
        h.command("tap Send report");
        until(h, "Report sent");
    }

    /** Block from the profile, then unblock from Settings, Privacy, Blocked users. */
    @Test
    public void blockThenUnblockFromTheBlockedList() throws Exception {
        User kim = register("Kim", "FEMALE", 30);
        User me = register("Robin", "MALE", 30);
        Host h = signIn(me);
        open(h, kim, "nearby");
        menu(h, "Block");
        assertTrue(list(me, "blocked").contains("\"uid\":" + kim.uid));
        assertTrue(h.screen(), h.screen().contains("\"Kim\""));  // the blocker still sees the profile
        h.command("tap More options");                           // and is offered to unblock
        assertTrue(h.screen(), h.screen().contains("\"Unblock\"") && !h.screen().contains("\"Block\""));
        h.command("back");
        h.command("back");

        Jobs.openSettings(h);
        Jobs.click(h, "Privacy");
        Jobs.click(h, "Blocked users");
        until(h, "\"Kim\"");
        h.command("tap Unblock");
        assertEquals("[]", list(me, "blocked"));
        until(h, () -> !h.screen().contains("\"Kim\""));
    }

    /** Favourite from the profile, see it under Profile, Favorites, open it there and remove it. */
    @Test
    public void favouritesAddListRemove() throws Exception {
        User kim = register("Kim", "FEMALE", 30);
        User me = register("Robin", "MALE", 30);
        Host h = signIn(me);
        open(h, kim, "nearby");
        menu(h, "Add to favourites");
        h.command("back");

        profileTab(h);
        Jobs.click(h, "Favorites");
        until(h, "\"Kim\"");
        Jobs.click(h, "Kim");
        menu(h, "Remove from favourites");
        assertEquals("[]", list(me, "my_favorites"));
        h.command("back");
        until(h, () -> !h.screen().contains("\"Kim\""));
    }

    /** A favourite from the partner's profile opened in the chat is no unmatch: back from it, the chat stays open. */
    @Test
    public void aFavouriteFromTheChatKeepsTheChatOpen() throws Exception {
        User kim = register("Kim", "FEMALE", 30);
        User me = register("Robin", "MALE", 30);
        ChatJobsTest.match(me, kim);
        Host h = signIn(me);
        h.command("link qeep-app://system/chat?uid=" + kim.uid);
        until(h, "Got it");
        h.command("tap Got it");
        h.command("tap chat_partner_profile_image");
        until(h, "\"Details\"");
        menu(h, "Add to favourites");
        until(h, () -> list(me, "my_favorites").contains("\"uid\":" + kim.uid));
        h.command("back");
        assertEquals("ChatActivity", h.activity().getClass().getSimpleName());
    }

    /** The Profile tab shows the user, the completion the server counts and the credits. */
    @Test
    public void ownProfileOverview() throws Exception {
        User me = register("Robin", "MALE", 30);
        call(me, "PUT", "profile", "{\"about_me\":\"Hi\"}");                 // a part of the profile filled in
        Host h = signIn(me);
        profileTab(h);
        until(h, "\"" + profile(me).get("profile_complete").getAsInt() + "%\"");
        assertTrue(h.screen(), h.screen().contains("0 credits"));
        View name = fragment(h, MyProfileFragment.class).getView().findViewById(R.id.name);
        name.requestRectangleOnScreen(new Rect(0, 0, name.getWidth(), name.getHeight()), true);   // the user scrolls down to it
        h.command("wait 100");
        assertTrue(h.screen(), h.screen().contains("\"Robin\"") && h.screen().contains("30"));
    }

    /** About me through its dialog; the server keeps it and the editor shows it. */
    @Test
    public void editAboutMe() throws Exception {
        User me = register("Robin", "MALE", 30);
        Host h = signIn(me);
        profileTab(h);
        h.command("tap edit_profile");
        h.command("tap ProfileAboutMe");
        h.command("type input_edit_text I like long walks.");
        h.command("tap Save");
        until(h, "I like long walks.");
        assertEquals("I like long walks.", profile(me).get("about_me").getAsString());
    }

    /** A field of the possible entries through the profile editor; the server keeps it. */
    @Test
    public void editAProfileField() throws Exception {
        User me = register("Robin", "MALE", 30);
        Host h = signIn(me);
        profileTab(h);
        h.command("tap edit_profile");
        Jobs.click(h, "Relationship");
        h.command("tap Married");
        assertEquals("[\"married\"]", detail(me, "RELATIONSHIP"));
        h.command("back");
        h.command("tap Discard");                                // the other fields stay as they are
        until(h, "\"Married\"");

        Jobs.click(h, "Height");
        h.command("tap Set your height");
        NumberPicker wheel = null;
        for (View window : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            if (wheel == null) wheel = find(window, NumberPicker.class);   // in the picker's dialog
        }
        wheel.setValue(175 - 140);                               // the user turns the wheel to 175 cm
        h.command("tap Save");
        assertEquals("[\"175\"]", detail(me, "HEIGHT"));
        h.command("back");
        h.command("tap Discard");

        Jobs.click(h, "Languages");
        h.command("tap Save");
        h.command("tap German");
        h.command("tap English");
        h.command("tap OK");
        assertEquals("[\"de\",\"en\"]", detail(me, "LANG"));
    }

    static String detail(User u, String key) throws Exception {
        for (JsonElement d : profile(u).getAsJsonArray("details")) {
            if (key.equals(d.getAsJsonObject().get("field_key").getAsString())) return d.getAsJsonObject().get("value_key").toString();
        }
        return null;
    }

    /** A square JPEG photo of that colour on the device's storage. */
    static File photo(int rgb) throws Exception {
        BufferedImage img = new BufferedImage(640, 640, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 640; y++) for (int x = 0; x < 640; x++) img.setRGB(x, y, rgb);
        File f = File.createTempFile("photo", ".jpg");
        f.deleteOnExit();
        ImageIO.write(img, "jpeg", f);
        return f;
    }

    /** A photo from the device's gallery, cropped, reaches the server, which serves it. */
    @Test
    public void addAPhotoFromTheGallery() throws Exception {
        User me = register("Robin", "MALE", 30);
        Host h = signIn(me);
        profileTab(h);
        h.command("tap edit_profile");
        h.command("tap profile_btn_add_photo");
        until(h, "My photos");
        h.command("tap 1");                                      // the first (empty) place
        h.command("pick " + photo(0x3366cc));
        h.command("tap Gallery");
        assertEquals("CropImageActivity", h.activity().getClass().getSimpleName());
        h.command("tap Crop");
        until(h, () -> profile(me).getAsJsonArray("photos").get(0).getAsJsonObject().has("url"));
        until(h, "#label_picture_state");                        // the grid shows it in the same session
        String url = profile(me).getAsJsonArray("photos").get(0).getAsJsonObject().get("url").getAsString();
        try (Response r = Jobs.http().newCall(new Request.Builder().url(url.replace(".jpeg", "_360.jpeg")).build()).execute()) {
            BufferedImage served = ImageIO.read(r.body().byteStream());
            int c = served.getRGB(180, 180);                     // the picked colour, through crop and JPEG
            assertTrue(Integer.toHexString(c), Math.abs((c >> 16 & 255) - 0x33) < 8 && Math.abs((c >> 8 & 255) - 0x66) < 8 && Math.abs((c & 255) - 0xcc) < 8);
        }
    }

    static int upload(User u, File jpeg) throws Exception {
        try (Response r = Jobs.http().newCall(new Request.Builder().url(DiscoveryTest.API + "profile/photos?img_src=CameraRoll")
                .header("Authorization", u.token).post(RequestBody.create(Files.readAllBytes(jpeg.toPath()),
                        MediaType.get("application/octet-stream"))).build()).execute()) {
            assertTrue(r.isSuccessful());
            return JsonParser.parseString(r.body().string()).getAsJsonObject().get("id").getAsInt();
        }
    }

    static String photoIds(User u) throws Exception {
        StringBuilder b = new StringBuilder();
        for (JsonElement p : profile(u).getAsJsonArray("photos")) b.append(b.length() > 0 ? "," : "").append(p.getAsJsonObject().get("id").getAsInt());
        return b.toString();
    }

    /** The place of the photo gallery with that number (1 is the main photo). */
    static View place(Host h, int n) {
        View list = fragment(h, MyPhotoGalleryFragment.class).getView().findViewById(R.id.recycler_view);
        View text = Host.findByText(list, String.valueOf(n));
        while (!text.hasOnLongClickListeners()) text = (View) text.getParent();
        return text;
    }

    /** The second photo becomes the main one (long press, menu), then a photo is deleted. */
    @Test
    public void reorderAndDeletePhotos() throws Exception {
        User me = register("Robin", "MALE", 30);
        int red = upload(me, photo(0xcc3333)), green = upload(me, photo(0x33cc33));
        Host h = signIn(me);
        profileTab(h);
        h.command("tap edit_profile");
        h.command("tap profile_btn_add_photo");
        until(h, "My photos");
        place(h, 2).performLongClick();
        h.command("wait 100");
        menu(h, "Make main photo");
        h.command("back");                                       // the order is sent on leaving
        assertEquals(green + "," + red, photoIds(me));

        h.command("tap profile_btn_add_photo");
        until(h, "My photos");
        Fragment gallery = fragment(h, MyPhotoGalleryFragment.class);
        int second = ReflectionHelpers.<List<ProfilePhotoRto>>getField(gallery, "imagesRtoList").get(1).getId();
        place(h, 2).findViewById(R.id.remove_photo_btn).performClick();
        h.command("tap Yes");
        assertEquals(String.valueOf(second == red ? green : red), photoIds(me));   // the photo shown in the second place is gone
        h.command("back");
        ViewPager2 header = fragment(h, MyProfileEditV2Fragment.class)
                .getView().findViewById(R.id.indicator_recycler_view_recycler_view);
        assertEquals(1, header.getAdapter().getItemCount());   // the profile's photos, as the editor's header shows them
    }

    /** The editor's header keeps the dot of the photo shown when an edit brings the photos again. */
    @Test
    public void theHeaderMarksTheShownPhotoAfterAnEdit() throws Exception {
        User me = register("Robin", "MALE", 30);
        upload(me, photo(0xcc3333));
        upload(me, photo(0x33cc33));
        Host h = signIn(me);
        profileTab(h);
        h.command("tap edit_profile");
        h.command("drag indicator_recycler_view_recycler_view 90% 10%");   // to the second photo
        h.command("tap ProfileAboutMe");
        h.command("type input_edit_text Hi");
        h.command("tap Save");
        until(h, "\"Hi\"");
        View header = fragment(h, MyProfileEditV2Fragment.class).getView().findViewById(R.id.profile_view_pager);
        assertEquals(1, ((ViewPager2) header.findViewById(R.id.indicator_recycler_view_recycler_view)).getCurrentItem());
        ViewGroup dots = header.findViewById(R.id.view_pager_count_dots);
        assertSame(ReflectionHelpers.getField(header, "selectedIndicatorIcon"), ((ImageView) dots.getChildAt(1)).getDrawable());
    }

    /** A tap drops the selection: a photo long-pressed after it becomes the main photo alone. */
    @Test
    public void aPhotoDeselectedByATapIsNotSelectedAgain() throws Exception {
        User me = register("Robin", "MALE", 30);
        int red = upload(me, photo(0xcc3333)), green = upload(me, photo(0x33cc33)), blue = upload(me, photo(0x3333cc));
        Host h = signIn(me);
        profileTab(h);
        h.command("tap edit_profile");
        h.command("tap profile_btn_add_photo");
        until(h, "My photos");
        place(h, 2).performLongClick();
        place(h, 2).performClick();
        place(h, 3).performLongClick();
        h.command("wait 100");
        menu(h, "Make main photo");
        h.command("back");
        assertEquals(blue + "," + green + "," + red, photoIds(me));
    }

    /** The last photo is not deleted: its remove button leads to adding another one instead. */
    @Test
    public void theLastPhotoLeadsToAddingAnother() throws Exception {
        User me = register("Robin", "MALE", 30);
        int only = upload(me, photo(0xcc3333));
        Host h = signIn(me);
        profileTab(h);
        h.command("tap edit_profile");
        h.command("tap profile_btn_add_photo");
        until(h, "My photos");
        place(h, 1).findViewById(R.id.remove_photo_btn).performClick();
        until(h, "Add photo");
        assertEquals(String.valueOf(only), photoIds(me));
    }

    /** A refused upload (too small) ends the upload: a reorder after it still reaches the server. */
    @Test
    public void aReorderAfterARefusedUploadIsSent() throws Exception {
        User me = register("Robin", "MALE", 30);
        int red = upload(me, photo(0xcc3333)), green = upload(me, photo(0x33cc33));
        File small = File.createTempFile("small", ".jpg");
        small.deleteOnExit();
        ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "jpeg", small);
        Host h = signIn(me);
        profileTab(h);
        h.command("tap edit_profile");
        h.command("tap profile_btn_add_photo");
        until(h, "My photos");
        h.command("tap 3");
        h.command("pick " + small);
        h.command("tap Gallery");
        h.command("tap Crop");
        until(h, "Photo too small");
        h.command("tap OK");
        place(h, 2).performLongClick();
        h.command("wait 100");
        menu(h, "Make main photo");
        h.command("back");
        assertEquals(green + "," + red, photoIds(me));
    }

    /**
     * The older versions' camera (both eras' ConnectionService.shootPhoto): the camera gets the gallery's next file as a
     * content URI it can write. StrictMode.initVmDefaults is what the platform runs as the app starts (for target SDK
     * 24 and up a file:// URI leaving the app throws); Robolectric leaves it out.
     */
    @Test
    public void theOlderVersionsCameraWritesThePhotoFileThroughAContentUri() throws Exception {
        com.teltetia.qeep.client.android.MainActivity b = Robolectric.buildActivity(com.teltetia.qeep.client.android.MainActivity.class).get();
        com.teltetia.qeep.client.android.metaapp.MainActivity a = Robolectric.buildActivity(com.teltetia.qeep.client.android.metaapp.MainActivity.class).get();
        com.teltetia.qeep.client.android.utils.Registry.init(b);
        com.teltetia.qeep.client.android.media.MediaGallery.init(b);
        com.teltetia.qeep.client.android.network.ConnectionService.init(b);
        com.teltetia.qeep.client.android.lib.utils.Registry.init(a);
        com.teltetia.qeep.client.android.lib.utils.MediaGallery.init(a);
        com.teltetia.qeep.client.android.lib.network.ConnectionService.init(a);
        // FileProvider keeps an authority's roots for the process; Robolectric gives each test a new external storage folder.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        StrictMode.initVmDefaults(b.getApplicationInfo());
        try {
            com.teltetia.qeep.client.android.network.ConnectionService.get().shootPhoto();
            cameraWrites(b, com.teltetia.qeep.client.android.media.MediaGallery.get().getCurrentFilename());
            com.teltetia.qeep.client.android.lib.network.ConnectionService.get().shootPhoto();
            cameraWrites(a, com.teltetia.qeep.client.android.lib.utils.MediaGallery.get().getCurrentFilename());
        } finally {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
    }

    /** The camera writes to the URI the activity handed it; the result handling reads the photo from that file. */
    static void cameraWrites(Activity activity, String file) throws Exception {
        Uri out = shadowOf(activity).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream o = activity.getContentResolver().openOutputStream(out)) {
            o.write(new byte[] {1, 2, 3});
        }
        assertEquals(3, new File(file).length());
    }
}
