// Stand-in for com.afollestad.materialdialogs (material-dialogs, an AAR no reachable registry serves)
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
