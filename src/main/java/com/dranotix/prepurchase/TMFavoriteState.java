/*
 * Three constants naming favorite flow steps: check, add, remove.
 */
package com.dranotix.prepurchase;

public enum TMFavoriteState {
    /**
     *
     *  Use this callBack to inspect favorite flow
     */
    CheckFavoriteStatus, AddFavorite, RemoveFavorite

}
