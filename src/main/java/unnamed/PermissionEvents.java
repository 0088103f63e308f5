package unnamed;

public class PermissionEvents {

    /** Told when a permission request ends, with the number of permissions allowed. */
    public interface PermissionListener {
        void onResult(int allowedSize);
    }
}
