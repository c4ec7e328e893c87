/*
 * Lists family members' email addresses, showing at most two rows. setMembers stores a copy of the
 * given list and redraws. Each row inflates a data-bound item layout, and its holder owns one
 * LiveStringHolder that is reused across binds. Binding sets the fragment's view lifecycle as
 * owner, pushes the email into the holder's LiveData and sets that holder as the binding model.
 */
package app.family;

import kotlin.collections.CollectionsKt;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding4.BaseModelImageTextBinding;

import com.torvovik.yoto.datamodels.FamilyMember;
import com.torvovik.yoto.v2link.V2JoinFamilyAccountFragment;

import java.util.ArrayList;
import java.util.List;


/**
 * Family member adapter.
 */
public final class FamilyMemberAdapter extends RecyclerView.Adapter<FamilyMemberAdapter.FamilyMemberViewHolder> {

    /** Fragment host. */
    private final V2JoinFamilyAccountFragment fragment;

    /** Member list. */
    private List<FamilyMember> members;

    public FamilyMemberAdapter(V2JoinFamilyAccountFragment fragment) {
        this.fragment = fragment;
        // With this empty list, getItemCount returns 0 until setMembers is called.
        this.members = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(FamilyMemberViewHolder holder, int position) {
        // The two-row cap keeps position below 2, so only the first two list entries are ever
        // read.
        holder.bind(this.members.get(position));
    }

    /**
     * View holder for family members.
     */
    public static final class FamilyMemberViewHolder extends RecyclerView.ViewHolder {

        /** Binding instance. */
        private final BaseModelImageTextBinding binding;

        /** Account fragment reference. */
        private final V2JoinFamilyAccountFragment accountFragment;

        /** Holder for the family string. */
        private final LiveStringHolder holder;

        public FamilyMemberViewHolder(BaseModelImageTextBinding binding, V2JoinFamilyAccountFragment accountFragment) {
            super(binding.getRoot());
            this.binding = binding;
            this.accountFragment = accountFragment;
            // Later binds overwrite this holder's value instead of creating a new one.
            this.holder = new LiveStringHolder();
        }

        public final void bind(FamilyMember member) {
            // This runs on every bind and reads the fragment's view lifecycle owner, so rows must
            // be bound while the fragment's view exists.
            this.binding.setLifecycleOwner(this.accountFragment.getViewLifecycleOwner());
            // LiveData.setValue must run on the main thread, as onBindViewHolder does.
            this.holder.getLiveData().setValue(member.getEmailAddress());
            this.binding.setModel(this.holder);
        }
    }

    @Override
    public FamilyMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast holds only if LayoutIds.memberItem inflates to a
        // BaseModelImageTextBinding.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.memberItem, parent, false);
        BaseModelImageTextBinding itemBinding = (BaseModelImageTextBinding) binding;
        return new FamilyMemberViewHolder(itemBinding, this.fragment);
    }

    public final void setMembers(List<FamilyMember> newMembers) {
        // Replaces the stored list with the result of CollectionsKt.toMutableList and redraws every row.
        this.members = CollectionsKt.toMutableList(newMembers);
        notifyDataSetChanged();
    }

    /**
     * Shows at most two members.
     */
    @Override
    public int getItemCount() {
        // With five members this returns 2, with one it returns 1, and with none it returns 0.
        if (this.members.size() > 2) {
            return 2;
        }
        return this.members.size();
    }
}
