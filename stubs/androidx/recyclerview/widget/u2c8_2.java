// Stand-in for androidx.recyclerview.widget.u2c8_2 (recyclerview, Google Maven only): only its callback type
// u2bf_2 is named (by clip.SwipeCallback); the callbacks written with RecyclerView.u2bcu2bc_2 get the helper's calls.
package androidx.recyclerview.widget;

public class u2c8_2 {
    public abstract static class u2bf_2 extends ItemTouchHelper.Callback {
        public int ˎ(RecyclerView recyclerView, RecyclerView.u2bcu2bc_2 viewHolder) {
            return 0;
        }

        public boolean ﾞ(RecyclerView recyclerView, RecyclerView.u2bcu2bc_2 source, RecyclerView.u2bcu2bc_2 target) {
            return false;
        }

        public void ᐧᐧ(RecyclerView.u2bcu2bc_2 viewHolder, int actionState) {
        }

        public void ᴵᴵ(RecyclerView.u2bcu2bc_2 viewHolder, int direction) {
        }

        public void ʽ(RecyclerView recyclerView, RecyclerView.u2bcu2bc_2 viewHolder) {
        }

        @Override
        public boolean ﾞ(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            return ﾞ(recyclerView, (RecyclerView.u2bcu2bc_2) source, (RecyclerView.u2bcu2bc_2) target);
        }

        @Override
        public void ᐧᐧ(RecyclerView.ViewHolder viewHolder, int actionState) {
            ᐧᐧ((RecyclerView.u2bcu2bc_2) viewHolder, actionState);
        }
    }
}
