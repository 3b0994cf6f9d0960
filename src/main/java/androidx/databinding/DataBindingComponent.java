package androidx.databinding;

/**
 * Written where an Android data-binding build would generate it: the app's binding adapters are all static, so the
 * component that would hand out adapter instances has no members.
 */
public interface DataBindingComponent {
}
