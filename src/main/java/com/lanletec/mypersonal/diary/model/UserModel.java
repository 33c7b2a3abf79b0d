/*
 * Plain holder for an account's name, e-mail and photo text.
 */
package com.lanletec.mypersonal.diary.model;

/**
 * The signed-in account shown in the drawer. An empty e-mail means signed out.
 */
public class UserModel {
    /**
     * All three fields start as "" rather than null, so a new UserModel reads as signed out; the
     * setters store whatever they are given.
     */
    private String personName = "";
    private String personEmail = "";
    private String personPhoto = "";

    public UserModel() {
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonEmail() {
        return personEmail;
    }

    public void setPersonEmail(String personEmail) {
        this.personEmail = personEmail;
    }

    public String getPersonPhoto() {
        return personPhoto;
    }

    public void setPersonPhoto(String personPhoto) {
        this.personPhoto = personPhoto;
    }
}
