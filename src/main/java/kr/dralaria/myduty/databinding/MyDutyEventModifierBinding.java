/*
 * Binds a layout made of a root linear layout, a list layout and thirty-six text views. Each view
 * is pulled out of the inflated tree into a fixed slot of a bindings array, and the cast views go
 * to the parent class in that class's constructor order. The activity variable is stored without
 * being read, so the binding logic reduces to one dirty flag word: invalidateAll sets it and
 * requests a rebind, hasPendingBindings tests it, and executeBindings clears it.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;

public class MyDutyEventModifierBinding extends ActivityMyDutyEventModifierBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and is not in this map; list_layout takes slot 1 and the change_ ids
        // take slots 2 to 37 in the order listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_layout, 1);
        sViewsWithIds.put(R.id.change_202201, 2);
        sViewsWithIds.put(R.id.change_202202, 3);
        sViewsWithIds.put(R.id.change_202203, 4);
        sViewsWithIds.put(R.id.change_202204, 5);
        sViewsWithIds.put(R.id.change_202205, 6);
        sViewsWithIds.put(R.id.change_202206, 7);
        sViewsWithIds.put(R.id.change_202207, 8);
        sViewsWithIds.put(R.id.change_202208, 9);
        sViewsWithIds.put(R.id.change_202209, 10);
        sViewsWithIds.put(R.id.change_202210, 11);
        sViewsWithIds.put(R.id.change_202211, 12);
        sViewsWithIds.put(R.id.change_202212, 13);
        sViewsWithIds.put(R.id.change_202301, 14);
        sViewsWithIds.put(R.id.change_202302, 15);
        sViewsWithIds.put(R.id.change_202303, 16);
        sViewsWithIds.put(R.id.change_202304, 17);
        sViewsWithIds.put(R.id.change_202305, 18);
        sViewsWithIds.put(R.id.change_202306, 19);
        sViewsWithIds.put(R.id.change_202307, 20);
        sViewsWithIds.put(R.id.change_202308, 21);
        sViewsWithIds.put(R.id.change_202309, 22);
        sViewsWithIds.put(R.id.change_202310, 23);
        sViewsWithIds.put(R.id.change_202311, 24);
        sViewsWithIds.put(R.id.change_202312, 25);
        sViewsWithIds.put(R.id.change_202401, 26);
        sViewsWithIds.put(R.id.change_202402, 27);
        sViewsWithIds.put(R.id.change_202403, 28);
        sViewsWithIds.put(R.id.change_202404, 29);
        sViewsWithIds.put(R.id.change_202405, 30);
        sViewsWithIds.put(R.id.change_202406, 31);
        sViewsWithIds.put(R.id.change_202407, 32);
        sViewsWithIds.put(R.id.change_202408, 33);
        sViewsWithIds.put(R.id.change_202409, 34);
        sViewsWithIds.put(R.id.change_202410, 35);
        sViewsWithIds.put(R.id.change_202411, 36);
        sViewsWithIds.put(R.id.change_202412, 37);
    }

    public MyDutyEventModifierBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 slots cover indexes 0 to 37; a view added to the map needs a slot below this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private MyDutyEventModifierBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange returns false. Arguments follow the parent constructor's parameter order,
        // not slot order: text views from slots 2 to 37, then the list layout from slot 1, then
        // the root from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the root's tag from the inflated layout; setRootTag then stores this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value from the field initializer with the single bit 0x2;
                // any nonzero value keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock and after the flag is set, so the scheduled rebind finds the
        // pending bit.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable id accepted; it is routed to setActivity, and the cast throws
        // for an object of another type.
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.MyDutyEventModifierActivity) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.MyDutyEventModifierActivity Activity) {
        // Stores the reference only: no dirty bit is set and no rebind is requested, so a new
        // activity by itself changes nothing on screen.
        this.activity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view reads any variable here, so clearing the flags under the lock is all a
            // rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
