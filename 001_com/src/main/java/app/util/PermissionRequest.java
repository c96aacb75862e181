package app.util;

/**
 * 代表一个权限请求的封装类，包含权限数组和说明。
 */
public class PermissionRequest {
    public String[] permissions; // 权限数组
    public String rationale;     // 权限说明

    /**
     * 构造方法。
     *
     * @param permissions 权限数组。
     * @param rationale   权限说明。
     */
    public PermissionRequest(String[] permissions, String rationale) {
        this.permissions = permissions;
        this.rationale = rationale;
    }

    /**
     * 获取权限数组。
     *
     * @return 权限数组。
     */
    public String[] getPermissions() {
        return permissions;
    }

    /**
     * 获取权限说明。
     *
     * @return 权限说明。
     */
    public String getRationale() {
        return rationale;
    }
}
