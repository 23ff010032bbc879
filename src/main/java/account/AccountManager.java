package account;

import com.dalretec.modellib.data.model.MyAccount;
import com.pingan.baselibs.utils.PropertiesUtil;

import api.ApiClient;

/** The signed-in user's coin balance, as last reported by the backend or changed locally. */
public class AccountManager {

    private static final String KEY = "my_account";

    /** The kept account, or null before the first balance arrives. */
    public static MyAccount getAccount() {
        String json = PropertiesUtil.getInstance().getString(KEY, "");
        return json.isEmpty() ? null : ApiClient.GSON.fromJson(json, MyAccount.class);
    }

    /** Keeps (or with null forgets) the account. */
    public static void saveAccount(MyAccount account) {
        PropertiesUtil.getInstance().putString(KEY, account == null ? "" : ApiClient.GSON.toJson(account));
    }

    /** Sets the kept balance to gold. */
    public static void updateGold(int gold) {
        MyAccount account = getAccount();
        account.realmSet$gold(gold);
        saveAccount(account);
    }
}
