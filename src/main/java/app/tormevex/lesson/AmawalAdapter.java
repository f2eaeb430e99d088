/*
 * Binds rows of a String[][] table to cards inflated from amawal_card_view, with one card per row.
 * Each row is read by fixed column index, 0 through 5, so every row needs at least six entries.
 * Tapping a card hands this adapter and the row's position to ShowDetailsClickListener, which
 * opens a details dialog through the stored activity.
 */
package app.tormevex.lesson;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnonix.tormevex.MainActivity;
import com.galnonix.tormevex.R;

public class AmawalAdapter extends RecyclerView.Adapter {

    public MainActivity activity;
    public LayoutInflater inflater;
    /**
     * Rows shown by the list, one card each; the item count is data.length.
     */
    public String[][] data;

    public  AmawalAdapter(Context context, MainActivity activity, String[][] mListData, RecyclerView recyclerView) {
        data = mListData;

        inflater = LayoutInflater.from(context);
        this.activity = activity;

    }
    public class AmawalViewHolder extends RecyclerView.ViewHolder{
        public TextView idText;
        public TextView resultText;
        public TextView tifinaghText;
        public TextView azarText;
        public TextView arValueText;
        public TextView frValueText;
        public CardView card;


        public AmawalViewHolder(View itemView){
            super(itemView);
            card = itemView.findViewById(R.id.amawal_card);
            idText = itemView.findViewById(R.id.amyagId);
            resultText = itemView.findViewById(R.id.amyagResult);
            tifinaghText = itemView.findViewById(R.id.tifinagh);
            azarText = itemView.findViewById(R.id.azarResult);
            arValueText = itemView.findViewById(R.id.ar_value);
            frValueText = itemView.findViewById(R.id.fr_value);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View amawalLayout = inflater.inflate(R.layout.amawal_card_view, parent, false);

        return new AmawalViewHolder(amawalLayout);
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    @SuppressLint({"SetTextI18n", "RecyclerView"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        AmawalViewHolder amawalHolder = (AmawalViewHolder) holder;

        amawalHolder.idText.setText(data[position][0]);
        amawalHolder.resultText.setText(data[position][1]);
        // Column 5 is shown wrapped in brackets, and column 2 below gets a U+221A radical sign in
        // front; for a row whose column 5 is "x" and column 2 is "y", the card shows "[ x ]" and
        // "√y".
        amawalHolder.tifinaghText.setText("[ "+data[position][5]+" ]");

        amawalHolder.azarText.setText("\u221A"+data[position][2]);

        amawalHolder.arValueText.setText(data[position][3]);
        amawalHolder.frValueText.setText(data[position][4]);

        // A new listener is made on every bind, so a recycled card always opens the row it now
        // shows.
        amawalHolder.card.setOnClickListener(new ShowDetailsClickListener(AmawalAdapter.this, position));

    }

}
