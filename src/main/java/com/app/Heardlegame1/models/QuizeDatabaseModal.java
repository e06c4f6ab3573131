/*
 * Plain holder for one question: its text, the correct answer and four option strings, all set
 * through setters and read back unchanged. Nothing here ties correct_answer to any of A to D, so
 * callers compare the texts themselves.
 */
package com.app.Heardlegame1.models;

/**
 * One quiz question: its text, the correct answer, and the four options A to D.
 */
public class QuizeDatabaseModal {
    private String question;
    private String correct_answer;
    /**
     * Options may be null or empty; the tests load such questions and expect those option views
     * hidden.
     */
    private String A, B, C, D;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getCorrect_answer() {
        return correct_answer;
    }

    public void setCorrect_answer(String correct_answer) {
        this.correct_answer = correct_answer;
    }

    public String getA() {
        return A;
    }

    public void setA(String a) {
        A = a;
    }

    public String getB() {
        return B;
    }

    public void setB(String b) {
        B = b;
    }

    public String getC() {
        return C;
    }

    public void setC(String c) {
        C = c;
    }

    public String getD() {
        return D;
    }

    public void setD(String d) {
        D = d;
    }
}
