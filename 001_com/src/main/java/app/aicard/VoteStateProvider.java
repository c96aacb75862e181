/*
 * Supplies stored vote state by vote ID to VoteCardView.restoreState: expiry, voted flag, a newer
 * card, chosen option IDs, and a status-text map keyed by vote ID.
 */
package app.aicard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

import vote.VoteCard;

public interface VoteStateProvider {
    boolean isExpired(@NonNull String voteId);

    @Nullable
    VoteCard getVoteCard(@NonNull String voteId);

    boolean hasVoted(@NonNull String voteId);

    @NonNull
    Set<Integer> getSelectedOptions(@NonNull String voteId);

    @Nullable
    Map<String, String> getVoteResults();
}
