package user;

/** The user who joins a room, as shown in the join banner. */
public class JoinUserInfo {
    public String nickname;
    public String charmLevel;
    public String wealthLevel;
    public int levelType;
}
