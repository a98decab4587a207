package mirko.android.datetimepicker.date;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the mirko date picker dialog (not served by any registry here): a dialog fragment
 * holding the framework's DatePicker and a 确定 button that hands the picked date on.
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    /**
     * Not kept in saved state, unlike the library.
     */
    private int year, month, day;
    private DatePicker picker;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the framework's DatePicker and a plain 确定 label, where the library draws its own
        // header and month and year views.
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        picker = new DatePicker(getActivity());
        picker.init(year, month, day, null);
        layout.addView(picker);
        TextView done = new TextView(getActivity());
        done.setText("确定");
        done.setPadding(30, 30, 30, 30);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDateSet(DatePickerDialog.this, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                }
                dismiss();
            }
        });
        layout.addView(done);
        return layout;
    }
}
