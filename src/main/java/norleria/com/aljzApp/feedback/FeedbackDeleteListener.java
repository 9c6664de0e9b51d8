/*
 * Turns a delete tap from the apply adapter into a confirmation dialog for that row, so nothing is
 * deleted without confirmation.
 */
package norleria.com.aljzApp.feedback;

import norleria.com.aljzApp.adapter.ApplyManageAdapter;

class FeedbackDeleteListener implements ApplyManageAdapter.DeleteListener {
    final FeedbackFragment fragment;

    FeedbackDeleteListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete(final int position) {
        fragment.showDeleteDialog(position);
    }
}
