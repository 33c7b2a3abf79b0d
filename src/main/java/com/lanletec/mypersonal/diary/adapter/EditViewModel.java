package com.lanletec.mypersonal.diary.adapter;

/**
 * Held by EntryFragment; it has no members.
 */
public class EditViewModel {
}
