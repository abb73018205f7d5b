// Stands in for the RxPermissions library's Permission (com.tbruyelle.rxpermissions, RxJava 1 line), which Maven Central does not serve.
package com.tbruyelle.rxpermissions;

/**
 * The outcome for one requested permission.
 */
public class Permission {

    public final String name;
    public final boolean granted;
    /**
     * True when the permission was denied and the system would still show its prompt again.
     */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
