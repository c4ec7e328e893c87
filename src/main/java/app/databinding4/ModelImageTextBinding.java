package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.v_2;

import app.family.LiveStringHolder;
import app.family.MemberCodes;
import app.family.ViewIds;

import q2.e_2;

public class ModelImageTextBinding extends BaseModelImageTextBinding {
    private static final ViewDataBinding.i_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        // The image is found by id at index 2 and the text at index 1, the reverse of
        // ImageTextBinding.
        sViewsWithIds.put(ViewIds.image, 2);
    }

    public ModelImageTextBinding(f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.B(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ModelImageTextBinding(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        // Only the text is bound, and m() never updates the image.
        this.text.setTag(null);
        L(root);
        y();
    }

    @Override
    public boolean w() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void y() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        G();
    }

    @Override
    protected boolean C(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStringChanged((v_2<String>)object, fieldId);
        }
        return false;
    }

    private boolean onStringChanged(v_2<String> string, int fieldId) {
        if (fieldId != MemberCodes._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        return true;
    }

    @Override
    public void setModel(LiveStringHolder model) {
        this.model = model;
        synchronized (this) {
            // Bit 0x2 marks a new model, so m() reads its live data again.
            this.mDirtyFlags |= 0x2;
        }
        d(MemberCodes.model);
        super.G();
    }

    @Override
    protected void m() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LiveStringHolder randomString = this.model;
        LiveData randomStringLiveData = null;
        String randomStringModelString = null;
        if ((dirtyFlags & 0x7) != 0) {
            if (randomString != null) {
                randomStringLiveData = randomString.getLiveData();
            }
            // Slot 0 follows the current model's live data, or null without a model. Its change
            // events reach onStringChanged.
            N(0, randomStringLiveData);
            if (randomStringLiveData != null) {
                // A missing model, or live data with no value, leaves the text null.
                String stringOrNull = (String) randomStringLiveData.e();
                randomStringModelString = stringOrNull;
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // boundView text = randomStringModelString
            e_2.c(this.text, randomStringModelString);
        }
    }
}
