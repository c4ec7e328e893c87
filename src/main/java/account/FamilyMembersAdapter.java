/*
 * Lists family members as data-bound cards, ordering them by email with the signed-in user's row
 * first, and forwards row taps to a FamilyMemberListener. setMembers replaces the contents, stores
 * the showActions flag and the current user email, and refreshes every row. onBindViewHolder
 * passes both values to each holder. A holder sets the subtitle, action button and state
 * visibility, and a bold or normal title, depending on whether the row is the current user and
 * whether that member's email is verified. The action button always reports a removal. The close
 * button reports a self tap on the user's own row and otherwise sends the row's title text.
 */
package account;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovik.yoto.datamodels.FamilyMember;
import com.torvovik.yoto.players.AccountFragment;

import app.ui.databinding.CardItemBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FamilyMembersAdapter extends RecyclerView.Adapter<FamilyMembersAdapter.FamilyMemberViewHolder> {

    private final AccountFragment accountFragment;
    private final FamilyMemberListener callback;
    /**
     * This list is final and refilled in place by setMembers. It is empty until that first call.
     */
    private final List<FamilyMember> members;

    private boolean showActions;
    /**
     * This stays null until setMembers runs. onBindViewHolder replaces null with an empty string
     * because bind rejects null.
     */
    private String currentUserEmail;

    public FamilyMembersAdapter(AccountFragment lifecycleOwner, FamilyMemberListener callback) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.accountFragment = lifecycleOwner;
        this.callback = callback;
        this.members = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(FamilyMemberViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FamilyMember member = this.members.get(position);
        String storedEmail = this.currentUserEmail;
        String email;
        if (storedEmail == null) {
            email = "";
        } else {
            email = storedEmail;
        }

        // The same showActions flag and current email apply to every row of the current list.
        holder.bind(member, email, this.showActions);
    }

    @Override
    public FamilyMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutRes.familyMemberItem, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f…mber_item, parent, false)");
        // The cast needs the item layout's generated binding to be CardItemBinding.
        CardItemBinding cardItemBinding = (CardItemBinding) binding;
        return new FamilyMemberViewHolder(cardItemBinding, this.accountFragment, this.callback);
    }

    public final void setMembers(List<FamilyMember> list, boolean showActions, String currentUserEmail) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.members.clear();
        // sortedWith is stable, so the second sort keeps email order within each group. For
        // example, emails b, a, c with current user c become a, b, c and then c, a, b.
        List list1 = CollectionsKt.sortedWith(list, new EmailComparator());
        List<FamilyMember> list2 = CollectionsKt.sortedWith(list1, new CurrentUserFirstComparator(currentUserEmail));
        // The adapter's list is cleared and refilled rather than replaced, so the final members
        // field keeps the same list object.
        this.members.addAll(list2);
        this.showActions = showActions;
        this.currentUserEmail = currentUserEmail;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.members.size();
    }

    public static final class FamilyMemberViewHolder extends RecyclerView.ViewHolder {


        private final CardItemBinding binding;

        private final AccountFragment accountFragment;

        private final FamilyMemberListener callback;

        private final FamilyMemberState state;

        public FamilyMemberViewHolder(CardItemBinding binding, AccountFragment accountFragment, FamilyMemberListener callback) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(accountFragment, "accountFragment");
            Intrinsics.checkNotNullParameter(callback, "callback");

            this.binding = binding;
            this.accountFragment = accountFragment;
            this.callback = callback;
            this.state = new FamilyMemberState();
        }

        public final void bind(FamilyMember member, String currentUserEmail, boolean showActions) {
            Intrinsics.checkNotNullParameter(member, "member");
            Intrinsics.checkNotNullParameter(currentUserEmail, "currentUserEmail");
            this.binding.setLifecycleOwner(this.accountFragment.getViewLifecycleOwner());
            this.state.setEmail(member.getEmailAddress());
            // The primary flag is taken from email verification, not from whether this row is the
            // current user.
            this.state.setPrimary(member.getEmailVerified());

            // An unverified member other than the current user shows the subtitle. Every other row
            // hides it with INVISIBLE, which keeps its space.
            if (!Intrinsics.areEqual(currentUserEmail, member.getEmailAddress()) &&
                    !member.getEmailVerified()) {
                this.binding.subtitleView.setVisibility(View.VISIBLE);
            } else {
                this.binding.subtitleView.setVisibility(View.INVISIBLE);
            }

            // On the user's own row, an unverified email shows the action button and hides the
            // subtitle, and a verified email removes the action button with GONE.
            if (Intrinsics.areEqual(currentUserEmail, member.getEmailAddress())) {
                if (!member.getEmailVerified()) {
                    this.state.setVisibility(View.VISIBLE);
                    this.binding.actionButton.setVisibility(View.VISIBLE);
                    this.binding.subtitleView.setVisibility(View.INVISIBLE);
                } else {
                    this.binding.actionButton.setVisibility(View.GONE);
                }
            }

            // For other members, state visibility follows showActions.
            if (!Intrinsics.areEqual(currentUserEmail, member.getEmailAddress()) && !showActions) {
                this.state.setVisibility(View.INVISIBLE);
            } else if (!Intrinsics.areEqual(currentUserEmail, member.getEmailAddress())) {
                this.state.setVisibility(View.VISIBLE);
            }

            this.binding.setCardViewModel(this.state);
            this.binding.actionButton.setOnClickListener((v) -> onRemoveClicked(this, v));
            if (Intrinsics.areEqual(currentUserEmail, member.getEmailAddress())) {
                TextView titleView = this.binding.titleView;
                Typeface typeface = titleView.getTypeface();
                // Style 1 is Typeface.BOLD. Passing the current typeface keeps its family, so only
                // the weight changes for the user's own row.
                titleView.setTypeface(typeface, 1);
            } else {
                TextView titleView = this.binding.titleView;
                Typeface typeface = titleView.getTypeface();
                // Style 0 is Typeface.NORMAL. This resets a reused holder that was bold for the
                // previous member.
                titleView.setTypeface(typeface, 0);
            }

            // The lambda captures this bind's email and member, so a reused holder reports the
            // member it currently shows.
            this.binding.closeButton.setOnClickListener((v) -> onMemberSelected(currentUserEmail, member, this, v));
        }

        private static void onMemberSelected(String currentUserEmail, FamilyMember member, FamilyMembersAdapter.FamilyMemberViewHolder holder, View it) {
            Intrinsics.checkNotNullParameter(currentUserEmail, "$currentUserEmail");
            Intrinsics.checkNotNullParameter(member, "$member");
            Intrinsics.checkNotNullParameter(holder, "this$0");
            if (Intrinsics.areEqual(currentUserEmail, member.getEmailAddress())) {
                holder.callback.onSelfClicked();
            } else {
                // The text sent is whatever the title view currently displays, not
                // member.getEmailAddress() read directly.
                holder.callback.onEmailEntered(holder.binding.titleView.getText().toString());
            }
        }


        private static void onRemoveClicked(FamilyMemberViewHolder holder, View it) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            // The callback receives no member, so the listener must find the target by other
            // means.
            holder.callback.onRemoveClicked();
        }
    }
}
