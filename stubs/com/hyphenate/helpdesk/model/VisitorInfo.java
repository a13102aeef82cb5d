// Stand-in for the Hyphenate customer-service SDK's visitor info: who the visitor is, shown to the service agent.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class VisitorInfo implements Serializable {

    private String name;
    private String nickName;
    private String email;

    VisitorInfo() {
    }

    public VisitorInfo name(String name) {
        this.name = name;
        return this;
    }

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public VisitorInfo email(String email) {
        this.email = email;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getEmail() {
        return email;
    }
}
