/*
 * The application's data-binding component, which the build generates for the app module. No
 * module declares instance binding adapters, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
