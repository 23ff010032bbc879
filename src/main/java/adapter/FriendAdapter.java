package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dalretec.modellib.data.model.Friend;

import java.util.List;

import cn.velnodex.touliao.module.start.view.PlanetView;

/**
 * The planets of the matching tab: one PlanetView per friend, signed with the nickname, with age
 * and city (or online state) below; blue for men, pink for women, and a pulsing shadow while online.
 */
public class FriendAdapter {

    public final Context context;
    public final List<Friend> friends;

    public FriendAdapter(Context context, List<Friend> friends) {
        this.context = context;
        this.friends = friends;
    }

    public int getCount() {
        return friends == null ? 0 : friends.size();
    }

    public View getView(int position) {
        Friend friend = friends.get(position);
        PlanetView planet = new PlanetView(context);
        planet.setSign(friend.realmGet$nickname());
        planet.firstLine = (TextUtils.isEmpty(friend.realmGet$age()) ? "" : friend.realmGet$age() + "岁");
        planet.secondLine = TextUtils.isEmpty(friend.realmGet$city()) ? (friend.realmGet$online() == 1 ? "在线" : "离线") : friend.realmGet$city();
        planet.setStarColor(friend.realmGet$gender() == 1 ? 0x57AEF5 : 0xFF7393);
        planet.setMatchColor(0xFFFFFF);
        planet.setHasShadow(friend.realmGet$online() == 1);
        return planet;
    }
}
