/*
 * One organisation type held as two strings.
 */
package com.evvevia.bneco.net.model;

public class OrgTypeModel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
