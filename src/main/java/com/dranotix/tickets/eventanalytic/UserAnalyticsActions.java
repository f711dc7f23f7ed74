/*
 * Names of the user actions the tickets screens report to the host (UserAnalyticsDelegate) and of
 * the values they put in the action's bundle.
 */
package com.dranotix.tickets.eventanalytic;

public final class UserAnalyticsActions {

    /**
     * No instances: the class only groups the two enums below.
     */
    private UserAnalyticsActions() {
    }

    /**
     * Each constant carries the string the host receives, read through getActionName and not
     * name(). For example, ACTION_MY_TICKETS_HELP carries
     * "com.dranotix.presencesdk.MYTICKETSHELP", without the underscores of its constant name.
     * Renaming a constant leaves its string unchanged, while editing a string changes what the
     * host sees.
     */
    public enum Action {
        ACTION_MYTICKETSCREENSHOWED("com.dranotix.presencesdk.MYTICKETSCREENSHOWED"),
        ACTION_MYTICKETBARCODESCREENSHOWED("com.dranotix.presencesdk.MYTICKETBARCODESCREENSHOWED"),
        ACTION_MY_TICKETS_HELP("com.dranotix.presencesdk.MYTICKETSHELP"),
        ACTION_TRANSFERINITIATED("com.dranotix.presencesdk.TRANSFERINITIATED"),
        ACTION_TRANSFERCANCELLED("com.dranotix.presencesdk.TRANSFERCANCELLED"),
        ACTION_RESALECANCELLED("com.dranotix.presencesdk.RESALECANCELLED"),
        ACTION_HEALTH_CHECK_MORE_INFO_CLICK("com.dranotix.presencesdk.HEALTHCHECKMOREINFOCLICK"),
        ACTION_HEALTH_CHECK_LEARN_MORE_CLICK("com.dranotix.presencesdk.HEALTHCHECKLEARNMORECLICK"),
        ACTION_HEALTH_CHECK_GOT_IT_CLICK("com.dranotix.presencesdk.HEALTHCHECKGOTITCLICK");

        private final String actionName;

        Action(String actionName) {
            this.actionName = actionName;
        }

        public String getActionName() {
            return actionName;
        }
    }

    /**
     * Keys of the values in an action's bundle. Each string is its constant's name in lower case
     * (EVENT_ARTIST_ID gives "event_artist_id"), but getActionDataName returns the stored string,
     * not a value computed from name(), so the two are free to differ.
     */
    public enum ActionData {
        EVENT_ID("event_id"),
        EVENT_NAME("event_name"),
        EVENT_DATE("event_date"),
        EVENT_IMAGE_URL("event_image_url"),
        EVENT_ARTIST_ID("event_artist_id"),
        EVENT_ARTIST_NAME("event_artist_name"),
        CANCEL_TRANSFER_ID("cancel_transfer_id"),
        CANCEL_TRANSFER_ORDER_ID("cancel_transfer_order_id"),
        CANCEL_RESALE_POSTING_ID("cancel_resale_posting_id"),
        INITIATE_TRANSFER_TICKET_FACEVALUE("initiate_transfer_ticket_facevalue"),
        INITIATE_TRANSFER_TICKET_SERIALIZABLE("initiate_transfer_ticket_serializable");

        private final String actionDataName;

        ActionData(String actionDataName) {
            this.actionDataName = actionDataName;
        }

        public String getActionDataName() {
            return actionDataName;
        }
    }
}
