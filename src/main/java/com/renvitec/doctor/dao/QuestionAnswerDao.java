/*
 * Stores one text answer per user and question in table_question_answer. queryAnswer and
 * saveAnswer take the user from UserSession, while deleteByUserAndQuestion takes the user as a
 * parameter. saveAnswer looks for an existing row and then updates it or inserts a new one.
 */
package com.renvitec.doctor.dao;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.renvitec.base.database.core.DatabaseBase;
import com.renvitec.base.dao.UserSession;

public class QuestionAnswerDao extends DatabaseBase {
    public QuestionAnswerDao(Context context) {
        openDatabase(context);
    }

    public void deleteByUserAndQuestion(String userId, long questionId) {
        String sql = "DELETE FROM table_question_answer WHERE user_id = ? AND question_id = ?";
        database.execSQL(sql, new String[]{userId, String.valueOf(questionId)});
    }

    public void deleteAll() {
        String sql = "DELETE FROM table_question_answer";
        // Removes the answers of every user, not only the current one.
        database.execSQL(sql);
    }

    /**
     * Returns null when the current user has no answer for the question; if several rows match,
     * only the first is read.
     */
    public String queryAnswer(long questionId) {
        String sql = "SELECT answer FROM table_question_answer WHERE user_id = ? AND question_id = ?";
        String[] selectionArgs = {UserSession.getUserIdText(), String.valueOf(questionId)};
        Cursor c = database.rawQuery(sql, selectionArgs);
        String answer = null;
        boolean first = c.moveToFirst();
        if (first) {
            answer = c.getString(0);
        }
        c.close();
        return answer;
    }

    public void saveAnswer(String answer, long questionId) {
        // A null or empty answer is ignored, so saving cannot clear an answer;
        // deleteByUserAndQuestion removes one instead.
        if (!TextUtils.isEmpty(answer)) {
            String userId = UserSession.getUserIdText();
            String sql = "SELECT answer FROM table_question_answer WHERE user_id = ? AND question_id = ?";
            String[] selectionArgs = {String.valueOf(userId), String.valueOf(questionId)};
            Cursor c = database.rawQuery(sql, selectionArgs);
            // Only presence matters, so the cursor is closed before the statement is chosen.
            boolean first = c.moveToFirst();
            c.close();
            if (first) {
                String updateSql = "UPDATE table_question_answer SET answer = ? WHERE user_id = ? AND question_id = ?";
                Object[] updateArgs = {answer, userId, String.valueOf(questionId)};
                database.execSQL(updateSql, updateArgs);
            } else {
                String insertSql = "INSERT INTO table_question_answer (\"answer\" , \"user_id\" , \"question_id\") VALUES (?, ? , ?)";
                String[] bindArgs = {answer, userId, String.valueOf(questionId)};
                database.execSQL(insertSql, bindArgs);
            }
        }
    }
    
}
