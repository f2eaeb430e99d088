/*
 * Binds a String[][] table to cards inflated from rzu_card_view, reading columns 0 to 3 of each
 * row. Every bind attaches three click handlers: the card and the tormevex button both open a
 * TaseftitFragment for column 1 through the stored fragment manager, and the pronunciation button
 * plays a clip keyed by the id text. The context and fragment manager are public fields because
 * those listeners read them from the adapter.
 */
package app.tormevex.lesson;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnonix.tormevex.R;

public class RzuAdapter extends RecyclerView.Adapter {

    public String[][] data;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Used by CardClickListener and TormevexButtonListener to swap fragments in rzu_frg.
     */
    public FragmentManager fragmentManager;

    public  RzuAdapter(Context context, FragmentManager fragmentManager, String[][] mListData, RecyclerView recyclerView) {
        data = mListData;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.fragmentManager = fragmentManager;

    }
    public class RzuViewHolder extends RecyclerView.ViewHolder{
        public TextView idText, resultText, tifinaghText, azarText;
        public CardView card;
        public ImageButton pronunciationButton;
        public ImageButton tormevexButton;

        public RzuViewHolder(View itemView){
            super(itemView);
            card = itemView.findViewById(R.id.rzuCard);
            idText = itemView.findViewById(R.id.amyagId);
            resultText = itemView.findViewById(R.id.amyagResult);
            tifinaghText = itemView.findViewById(R.id.tifinagh);
            azarText = itemView.findViewById(R.id.azarResult);

            pronunciationButton = itemView.findViewById(R.id.pronunciationButton);
            tormevexButton = itemView.findViewById(R.id.tormevexButton);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rzuLayout = inflater.inflate(R.layout.rzu_card_view, parent, false);

        return new RzuViewHolder(rzuLayout);
    }

    @SuppressLint({"SetTextI18n", "RecyclerView"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        RzuViewHolder rzuHolder = (RzuViewHolder) holder;

        rzuHolder.idText.setText(data[position][0]);
        rzuHolder.resultText.setText(data[position][1]);
        // Column 3 appears in brackets and column 2 after a U+221A radical, so a row {"4", "w",
        // "p", "q"} shows id 4, "w", "[ q ]" and "√p".
        rzuHolder.tifinaghText.setText("[ "+data[position][3]+" ]");
        rzuHolder.azarText.setText("\u221A"+data[position][2]);

        rzuHolder.card.setOnClickListener(new CardClickListener(RzuAdapter.this, position));
        rzuHolder.tormevexButton.setOnClickListener(new TormevexButtonListener(RzuAdapter.this, position));
        // This listener gets the holder rather than the position, since it reads the id shown at
        // click time.
        rzuHolder.pronunciationButton.setOnClickListener(new PronunciationButtonListener(RzuAdapter.this, rzuHolder));

    }

    @Override
    public int getItemCount() {

        return data.length;

    }

}
