/*
 * Shows one tab's quiz questions and keeps the hosting QuizContestsActivity in step through its
 * static listeners. loadQuestions fetches the list for the contest id and tab type. It also hands
 * document details and, for an ongoing contest, the time left to the activity, then applies the
 * chosen sort. Answering posts the chosen option; on success the activity's questionListener
 * receives the question's index and the question the server returned. updateItem and updateList
 * are the entry points through which questions are moved between tabs. Every list change goes
 * through refresh, which redraws, toggles the empty text and reports the new count.
 */
package com.torritra.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.activity.QuizContestsActivity;
import com.torritra.api.ApiCallback;
import com.torritra.api.ApiClient;
import com.torritra.api.EventActionRepository;
import com.torritra.helper.GeneralHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.List;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * One tab of a quiz contest: its UNANSWERED or ANSWERED questions (server action quizQuestions).
 * While the contest is ONGOING an unanswered question is answered by tapping an option
 * (answerQuiz); the question then leaves this tab and joins the answered one through
 * QuizContestsActivity.questionListener.
 */
public class QuizQuestionsFragment extends Fragment {

    /**
     * Each field defaults to "", so equals calls never see null when arguments are missing. An
     * empty sortOrder means the server's order.
     */
    private String title = "", type = "", status = "", contestId = "", winnerAnim = "", sortOrder = "";
    /**
     * List here is the response model class from reponsemodels, not java.util.List.
     */
    private final ArrayList<List> questions = new ArrayList<>();
    private GeneralHelper helper;
    private QuestionAdapter adapter;
    private TextView emptyText;

    public static QuizQuestionsFragment newInstance(String title, String type, String status, String contestId, String winnerAnim) {
        QuizQuestionsFragment fragment = new QuizQuestionsFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("type", type);
        args.putString("status", status);
        args.putString("contestId", contestId);
        args.putString("winnerAnim", winnerAnim);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_questions, container, false);
        helper = new GeneralHelper(getContext());
        if (getArguments() != null) {
            title = getArguments().getString("title", "");
            type = getArguments().getString("type", "");
            status = getArguments().getString("status", "");
            contestId = getArguments().getString("contestId", "");
            winnerAnim = getArguments().getString("winnerAnim", "");
        }
        emptyText = view.findViewById(R.id.tvEmpty);
        // The winner banner appears only on the ANSWERED tab, and only when winnerAnim is exactly
        // "1".
        view.findViewById(R.id.tvWinner).setVisibility(type.equals("ANSWERED") && winnerAnim.equals("1") ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = view.findViewById(R.id.rvQuestions);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new QuestionAdapter();
        recyclerView.setAdapter(adapter);
        // The list is fetched each time the view is created.
        loadQuestions();
        return view;
    }

    private void loadQuestions() {
        BodyParameterClass body = new BodyParameterClass(helper);
        body.contestId = contestId;
        body.type = type;
        EventActionRepository.getInstance(getContext()).loadEventData(getActivity(), "quizQuestions", body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                // A status that is null or not 200, or null data, leaves the list as it was. A
                // result that arrives after the activity is gone is ignored.
                if (getActivity() == null || response.getStatus() == null || response.getStatus() != 200 || response.getData() == null)
                    return;
                // The list is replaced wholesale. sortQuestions then sorts it if an order is set
                // and always refreshes.
                questions.clear();
                if (response.getData().getList() != null)
                    questions.addAll(response.getData().getList());
                // The host must be a QuizContestsActivity for this cast. Documents are recorded
                // only when both type and url are present, and the url is prefixed with
                // ApiClient.IMAGE_BASE_URL.
                QuizContestsActivity activity = (QuizContestsActivity) getActivity();
                if (response.getData().getTypeOfDoc() != null && response.getData().getUrl() != null) {
                    activity.hasDocuments = true;
                    activity.documentType = response.getData().getTypeOfDoc();
                    activity.documentUrl = ApiClient.IMAGE_BASE_URL + response.getData().getUrl();
                }
                // Only an ongoing contest updates the activity subtitle. The time left is computed
                // from end_time_milli, a string of digits parsed as a long.
                if (status.equalsIgnoreCase("ONGOING") && response.getData().getEnd_time_milli() != null
                        && QuizContestsActivity.subtitleListener != null)
                    QuizContestsActivity.subtitleListener.onSubTitleChanged(helper.getRemainingTimeText(getContext(),
                            Long.parseLong(response.getData().getEnd_time_milli()), true));
                sortQuestions();
            }

            @Override
            public void onError(String message) {
                if (getView() != null)
                    helper.showSnackbar(getView(), getString(R.string.internet_err));
            }
        });
    }

    /**
     * The answered tab: a question just answered in the other tab comes first.
     */
    public void updateList(int index, List question) {
        // The question is prepended without re-sorting, so it stays first until the next
        // sortQuestions.
        questions.add(0, question);
        refresh();
    }

    /**
     * The unanswered tab: the question at index has been answered.
     */
    public void updateItem(int index) {
        // Out-of-range indexes such as -1 are ignored, and no refresh happens.
        if (index >= 0 && index < questions.size()) {
            questions.remove(index);
            refresh();
        }
    }

    /**
     * "1" recent first (latest start), "2" ending first (earliest end), "" the server's order.
     */
    public void applySortOrder(String sortOrder) {
        // Sorting in place loses the server's order, so an empty order refetches the list to get
        // it back. Any other value sorts the current list.
        this.sortOrder = sortOrder;
        if (sortOrder.isEmpty())
            loadQuestions();
        else
            sortQuestions();
    }

    private void sortQuestions() {
        if (sortOrder.equals("1")) {
            // Descending by start time: with starts of 100 and 300, the question starting at 300
            // comes first.
            Collections.sort(questions, new Comparator<List>() {
                @Override
                public int compare(List a, List b) {
                    return Long.compare(Long.parseLong(b.getStart_milli()), Long.parseLong(a.getStart_milli()));
                }
            });
        } else if (sortOrder.equals("2")) {
            // Ascending by end time, compared as numbers: "900" ends before "1000" even though it
            // sorts after it as text.
            Collections.sort(questions, new Comparator<List>() {
                @Override
                public int compare(List a, List b) {
                    return Long.compare(Long.parseLong(a.getEnd_milli()), Long.parseLong(b.getEnd_milli()));
                }
            });
        }
        // An unknown order value skips sorting but still refreshes.
        refresh();
    }

    private void refresh() {
        // The activity may call updateList or updateItem before this tab's view exists, so adapter
        // and emptyText can still be null.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (emptyText != null)
            emptyText.setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
        // The count is reported under this tab's title.
        if (QuizContestsActivity.tabListener != null && getActivity() != null)
            QuizContestsActivity.tabListener.onNamedCount(title, questions.size());
    }

    private void answer(final List question, int option) {
        BodyParameterClass body = new BodyParameterClass(helper);
        body.contestId = contestId;
        body.type_id = question.getId();
        // The option is sent as its 0-based index in string form, and the question id goes in
        // type_id.
        body.info = "" + option;
        EventActionRepository.getInstance(getContext()).loadEventData(getActivity(), "answerQuiz", body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                if (response.getStatus() != null && response.getStatus() == 200 && response.getData() != null
                        && response.getData().getList() != null && QuizContestsActivity.questionListener != null) {
                    // The position is looked up when the reply arrives, because the list may have
                    // changed while the request ran; it is -1 if the question is no longer listed.
                    int index = questions.indexOf(question);
                    QuizContestsActivity.questionListener.onIndexSelected(index);
                    // The first item of the response list is passed on as the answered question.
                    QuizContestsActivity.questionListener.onListLoaded(index, response.getData().getList().get(0));
                } else {
                    // Rebinding re-enables the options and drops the tapped choice, showing the
                    // question as the model still has it.
                    adapter.notifyDataSetChanged();
                    if (getView() != null)
                        helper.showSnackbar(getView(), response.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                // The same rebind applies on a network failure, so another option can be tapped.
                adapter.notifyDataSetChanged();
                if (getView() != null)
                    helper.showSnackbar(getView(), getString(R.string.internet_err));
            }
        });
    }

    class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_quiz_question, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final List question = questions.get(position);
            holder.questionText.setText(question.getQuestion());
            // Options can be answered, and the time left is shown, only on the UNANSWERED tab
            // while the contest is ONGOING.
            boolean open = type.equals("UNANSWERED") && status.equalsIgnoreCase("ONGOING");
            holder.timeText.setText(open && question.getEnd_milli() != null
                    ? helper.getRemainingTimeText(getContext(), Long.parseLong(question.getEnd_milli()), false) : "");
            // The listener is removed before clearing, so that clearCheck and the checked state
            // restored below cannot fire answer() for a recycled holder.
            holder.options.setOnCheckedChangeListener(null);
            holder.options.clearCheck();
            holder.options.removeAllViews();
            if (question.getOptions() != null) {
                for (int i = 0; i < question.getOptions().size(); i++) {
                    RadioButton button = new RadioButton(getContext());
                    // Ids start at 1 and the listener subtracts 1 from them. For example, the
                    // third option has id 3 and is sent as option 2.
                    button.setId(i + 1);
                    button.setText(question.getOptions().get(i));
                    button.setEnabled(open);
                    holder.options.addView(button);
                    // selectedOption is a 0-based index, matched against the loop position.
                    if (question.getSelectedOption() != null && question.getSelectedOption() == i)
                        button.setChecked(true);
                }
            }
            // The result is shown only when both the correct and the selected option are known.
            if (question.getCorrectOption() != null && question.getSelectedOption() != null) {
                holder.resultText.setVisibility(View.VISIBLE);
                holder.resultText.setText(question.getCorrectOption().equals(question.getSelectedOption())
                        ? R.string.correct_answer : R.string.wrong_answer);
            } else
                holder.resultText.setVisibility(View.GONE);
            if (open) {
                holder.options.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // All options are disabled at once, so no second answer can be sent while
                        // the first is pending.
                        for (int i = 0; i < group.getChildCount(); i++)
                            group.getChildAt(i).setEnabled(false);
                        answer(question, checkedId - 1);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return questions.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView questionText, timeText, resultText;
            RadioGroup options;

            Holder(View itemView) {
                super(itemView);
                questionText = itemView.findViewById(R.id.tvQuestion);
                timeText = itemView.findViewById(R.id.tvTime);
                resultText = itemView.findViewById(R.id.tvResult);
                options = itemView.findViewById(R.id.rgOptions);
            }
        }
    }

    public interface SubtitleListener {
        void onSubTitleChanged(String subTitle);
    }
}
