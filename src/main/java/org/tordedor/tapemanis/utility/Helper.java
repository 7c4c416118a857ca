package org.tordedor.tapemanis.utility;

/**
 * Format rules of the sign-up form.
 */
public class Helper {

    /**
     * A user name: letters, digits, dot and underscore only.
     */
    public boolean isValidLogin(String login) {
        return login.matches("[A-Za-z0-9._]+");
    }

    /**
     * A password: any characters but white space.
     */
    public boolean isValidPassword(String password) {
        return password.matches("\\S+");
    }
}
