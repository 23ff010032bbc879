package cn.quaroto.nim.uikit.mochat.custommsg.msg;

/** The user entered ("ENTER_SCENE") or left ("QUIT_SCENE") a scene, the cmd says which. */
public class SceneMsg extends BaseCustomMsg {
    /** A SceneEnum value. */
    public String scene;

    public SceneMsg() {
        super("ENTER_SCENE");
    }
}
