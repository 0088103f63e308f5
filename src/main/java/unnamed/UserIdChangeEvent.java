/*
 * Carries a changed user id, exactly as given, to whoever receives the event.
 */
package unnamed;

/**
 * 用户 id 变化
 */
public class UserIdChangeEvent {
    private final String userId;

    public UserIdChangeEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
