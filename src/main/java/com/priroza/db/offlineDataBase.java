/*
 * Reads the offline SQLite content database and turns its rows into entity objects for law briefs,
 * law chapters, sections and articles, knowledge points, question sheets, questions with their
 * options, correct-answer letters, explanations and keyword searches. Every public method except
 * getOneKnowledegeEntity first reopens the database through a new CreateDB, stores it in the
 * shared db field, and then walks cursors row by row into ArrayLists. Hierarchies come from
 * chained lookups: link tables map law items, sheets and answers to question ids, and parent and
 * level columns join chapters (level 2), sections (3) and articles (4), or knowledge levels 1 to
 * 3. Several methods build a second offlineDataBase on the same Context to run nested queries.
 * getOneKnowledegeEntity reuses whatever db the constructor or an earlier call left in the field.
 */
package com.priroza.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.priroza.entity.KnowledgeItemEntity;
import com.priroza.entity.KnowledgeListBigEntity;
import com.priroza.entity.KnowledgeListSmallEntity;
import com.priroza.entity.LawBriefEntity;
import com.priroza.entity.LawItemArticleEntity;
import com.priroza.entity.LawItemChapterEntity;
import com.priroza.entity.LawItemFestivalEntity;
import com.priroza.entity.QuestionEntity;
import com.priroza.entity.QuestionExamRecordEntity;
import com.priroza.entity.QuestionItemEntity;
import com.priroza.entity.QuestionSheetEntity;
import com.priroza.util.DateUtils;
import com.priroza.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 离线数据库操作类
 */
public class offlineDataBase {
    /**
     * Never assigned anywhere in this class: the constructor opens the database through a local
     * variable of the same name, so this field stays null.
     */
    CreateDB cbd = null;
    /**
     * Shared handle for every query; the constructor sets it, and almost every method replaces it
     * with a freshly opened database before querying.
     */
    private SQLiteDatabase db;
    /**
     * Kept so that methods can reopen the database and build nested offlineDataBase instances on
     * the same Context.
     */
    Context context = null;

    public offlineDataBase(Context context) {
        this.context = context;
        // This local declaration shadows the cbd field, so only db keeps a reference to the opened
        // database.
        CreateDB cbd = new CreateDB(context);
        db = cbd.openOffineDatabase();
    }

    /**
     * 判断answer表中是否存在该id的记录
     *
     * @param id 要查询的id
     * @return 是否存在
     */
    public boolean checkUser(int id) {
        // Looks the id up in the table literally named answer rather than one of the TableEntity
        // constants; the int id is bound as its decimal string, so id 12 is queried as "12".
        db = new CreateDB(context).openOffineDatabase();
        boolean flag = false;
        String sql = "select * from answer where id = ?";
        Cursor c = db.rawQuery(sql, new String[]{id + ""});
        // True as soon as at least one row matches; duplicate rows for the same id still just give
        // true.
        if (c.getCount() > 0) {
            flag = true;
        }
        c.close();
        return flag;
    }

    /**
     * 从离线数据库获取法律简述
     *
     * @param subject 科目
     * @return 法律简述集合
     */
    public ArrayList<LawBriefEntity> getAllLawBriefEntity(
            String subject) {
        // Each row of the law-brief table for the subject becomes one LawBriefEntity; the cursor
        // is walked from moveToFirst until isAfterLast, so an empty result leaves the list empty.
        db = new CreateDB(context).openOffineDatabase();
        ArrayList<LawBriefEntity> mLawBriefEntityList = new ArrayList<LawBriefEntity>();
        Cursor cursor = db.query(TableEntity.Offline_Law_brief, null,
                "subject=?", new String[]{subject}, null, null,
                null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                LawBriefEntity mLawBriefEntity = new LawBriefEntity();
                mLawBriefEntity.setId(cursor.getString(cursor
                        .getColumnIndex("id")));
                mLawBriefEntity.setLawBriefTitle(cursor.getString(cursor
                        .getColumnIndex("name")));
                mLawBriefEntity.setAlias(cursor.getString(cursor
                        .getColumnIndex("alias")));
                mLawBriefEntity.setCreateTime(cursor.getString(cursor
                        .getColumnIndex("release_date")));
                mLawBriefEntity.setIntrotitle(cursor.getString(cursor
                        .getColumnIndex("intro")));
                mLawBriefEntity.setLawBriefLastLevel(cursor.getString(cursor
                        .getColumnIndex("type")));
                //获取相关题目数量
                int questionnumber = new offlineDataBase(this.context)
                        .getReferQuestionNumber(mLawBriefEntity.getId());
                mLawBriefEntity.setReferQuestionNumber(questionnumber);
                mLawBriefEntityList.add(mLawBriefEntity);
                cursor.moveToNext();
            }
        }
        cursor.close();

        // 根据法律简述关联题目数量从高到低排序，数量相同时按发布时间排序
        Collections.sort(mLawBriefEntityList, new Comparator() {
            public int compare(Object a, Object b) {
                LawBriefEntity one = (LawBriefEntity) a;
                LawBriefEntity teo = (LawBriefEntity) b;
                // Returning 1 when the first count is smaller puts larger counts earlier, so the
                // order is descending.
                if (one.getReferQuestionNumber() < teo.getReferQuestionNumber()) {
                    return 1;
                } else if (one.getReferQuestionNumber() == teo
                        .getReferQuestionNumber()) {
                    return Long.compare(DateUtils.getStringToDate(one.getCreateTime()), DateUtils
                            .getStringToDate(teo.getCreateTime()));
                } else {
                    return -1;
                }
            }
        });
        return mLawBriefEntityList;
    }

    // 获取法律简述关联题目数量inner的方法
    public int getReferQuestionNumber(String law_id) {
        // Counts the rows in the question-to-law-item link table whose law_id matches; a law id
        // with no links gives 0, and each duplicate link row is counted again.
        int number = 0;
        db = new CreateDB(context).openOffineDatabase();
        Cursor cursor = db.query(TableEntity.Offline_QuestionTOlawitem, null,
                "law_id=?", new String[]{law_id}, null, null, null);
        number = cursor.getCount();
        cursor.close();
        return number;
    }

    // 获取试卷关联题目数量inner的方法
    public int getDownResordQuestionNumber(String sheet_id) {
        // Same counting as getReferQuestionNumber, but over the question-to-sheet link table keyed
        // by sheet_id; with no rows the default 0 is returned.
        int number = 0;
        db = new CreateDB(context).openOffineDatabase();
        Cursor cursor = db.query(TableEntity.Offline_QuestionTOsheet, null,
                "sheet_id=?", new String[]{sheet_id}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            number = cursor.getCount();
        }
        cursor.close();
        return number;
    }

    // 获取法律条目的章节；无章时按条目（level 4，再无则 level 5）组成一个章节
    public ArrayList<LawItemChapterEntity> getAllLawItemChapterEntity(
            String law_id) {
        // Starts with the level-2 rows for the law, which are treated as chapters; the branch
        // below depends on whether any exist.
        db = new CreateDB(context).openOffineDatabase();
        ArrayList<LawItemChapterEntity> mLawItemChapterEntityList = new ArrayList<LawItemChapterEntity>();
        Cursor cursorChapter = db.query(TableEntity.Offline_Law_item, null,
                "law_id = ? and level = ?", new String[]{law_id, "2"}, null,
                null, null);
        if (cursorChapter != null) {
            // With no chapters, the method falls back to level-4 rows and then to level-5 rows,
            // and wraps whatever it finds into a single synthetic chapter.
            if (cursorChapter.getCount() == 0) {
                cursorChapter.close();
                cursorChapter = db.query(TableEntity.Offline_Law_item, null,
                        "law_id = ? and level = ?", new String[]{law_id, "4"},
                        null, null, null);
                if (cursorChapter.getCount() == 0) {
                    cursorChapter.close();
                    cursorChapter = db.query(TableEntity.Offline_Law_item, null,
                            "law_id = ? and level = ?", new String[]{law_id, "5"},
                            null, null, null);
                }

                // The fallback query may also be empty; the loop then does not run, and one
                // chapter with an empty article list is still returned.
                cursorChapter.moveToFirst();

                LawItemChapterEntity mLawItemChapterEntity = new LawItemChapterEntity();
                LawItemArticleEntity mLawItemArticleEntity = null;
                ArrayList<LawItemArticleEntity> mLawItemArticleEntityList = new ArrayList<LawItemArticleEntity>();
                while (!cursorChapter.isAfterLast()) {
                    mLawItemArticleEntity = new LawItemArticleEntity();
                    // The synthetic chapter's id is overwritten on every row, so it ends up with
                    // the id of the last row read, or stays unset when there are none.
                    mLawItemChapterEntity.setId(cursorChapter.getString(cursorChapter.getColumnIndex("id")));
                    // Articles built in this fallback get seq_cn, law_id, alias, content and level
                    // but no id, which is why getAllQuestionEntitybyLawItemChapter skips null ids.
                    mLawItemArticleEntity.setSeq_no(cursorChapter.getString(cursorChapter.getColumnIndex("seq_cn")));
                    mLawItemArticleEntity.setLaw_id(cursorChapter.getString(cursorChapter.getColumnIndex("law_id")));
                    mLawItemArticleEntity.setAilias(cursorChapter.getString(cursorChapter.getColumnIndex("alias")));
                    mLawItemArticleEntity.setContent(cursorChapter.getString(cursorChapter.getColumnIndex("content")));
                    mLawItemArticleEntity.setLevel(cursorChapter.getString(cursorChapter.getColumnIndex("level")));

                    mLawItemArticleEntityList.add(mLawItemArticleEntity);
                    cursorChapter.moveToNext();
                }
                // Only the article list is set on the synthetic chapter; its section list is never
                // assigned here.
                mLawItemChapterEntity.setLawItemArticleList(mLawItemArticleEntityList);
                mLawItemChapterEntityList.add(mLawItemChapterEntity);


            } else {
                cursorChapter.moveToFirst();

                while (!cursorChapter.isAfterLast()) {
                    // Normal path: one chapter entity for each level-2 row, filled from the same
                    // columns that articles use.
                    LawItemChapterEntity mLawItemChapterEntity = new LawItemChapterEntity();
                    mLawItemChapterEntity.setId(cursorChapter.getString(cursorChapter
                            .getColumnIndex("id")));
                    mLawItemChapterEntity.setSeq_no(cursorChapter
                            .getString(cursorChapter.getColumnIndex("seq_cn")));
                    mLawItemChapterEntity.setLaw_id((cursorChapter
                            .getString(cursorChapter.getColumnIndex("law_id"))));
                    mLawItemChapterEntity.setAilias(cursorChapter.getString(cursorChapter
                            .getColumnIndex("alias")));
                    mLawItemChapterEntity.setContent(cursorChapter.getString(cursorChapter
                            .getColumnIndex("content")));
                    mLawItemChapterEntity
                            .setLevel(cursorChapter.getString(cursorChapter
                                    .getColumnIndex("level")));
                    // 获取该章节下的所有节
                    ArrayList<LawItemFestivalEntity> mLawItemFestivalEntityList = new offlineDataBase(
                            this.context).getAllLawItemFestivalEntity(mLawItemChapterEntity
                            .getId());
                    // 如果下无节，获取该章下所有条目
                    if (mLawItemFestivalEntityList.size() <= 0) {
                        ArrayList<LawItemArticleEntity> mLawItemArticleEntityList = new offlineDataBase(
                                this.context).getAllLawItemArticleEntity(mLawItemChapterEntity
                                .getId());
                        mLawItemChapterEntity
                                .setLawItemArticleList(mLawItemArticleEntityList);
                    }
                    // 设置节列表
                    mLawItemChapterEntity
                            .setLawItemFestivalList(mLawItemFestivalEntityList);
                    mLawItemChapterEntityList.add(mLawItemChapterEntity);
                    cursorChapter.moveToNext();
                }
            }
        }
        cursorChapter.close();
        return mLawItemChapterEntityList;
    }

    // 根据章id获取该章下面的所有节(parent为章的id)
    public ArrayList<LawItemFestivalEntity> getAllLawItemFestivalEntity(
            String parent) {
        db = new CreateDB(context).openOffineDatabase();
        ArrayList<LawItemFestivalEntity> mLawItemFestivalEntityList = new ArrayList<LawItemFestivalEntity>();
        // Matches rows whose parent is the given chapter id and whose level is 3; rows at other
        // levels under the same parent are ignored.
        Cursor cursorFestival = db.query(TableEntity.Offline_Law_item, null,
                "parent=? and level = ? ", new String[]{parent, "3"}, null,
                null, null);
        if (cursorFestival != null && cursorFestival.getCount() > 0) {
            cursorFestival.moveToFirst();
            while (!cursorFestival.isAfterLast()) {
                LawItemFestivalEntity mLawItemFestivalEntity = new LawItemFestivalEntity();
                mLawItemFestivalEntity.setId(cursorFestival.getString(cursorFestival
                        .getColumnIndex("id")));
                mLawItemFestivalEntity.setSeq_no(cursorFestival.getString(cursorFestival
                        .getColumnIndex("seq_cn")));
                mLawItemFestivalEntity.setLaw_id((cursorFestival.getString(cursorFestival
                        .getColumnIndex("law_id"))));
                mLawItemFestivalEntity.setAilias(cursorFestival.getString(cursorFestival
                        .getColumnIndex("alias")));
                mLawItemFestivalEntity.setContent(cursorFestival.getString(cursorFestival
                        .getColumnIndex("content")));
                mLawItemFestivalEntity.setLevel(cursorFestival.getString(cursorFestival
                        .getColumnIndex("level")));
                // 获取该节下的所有条目
                ArrayList<LawItemArticleEntity> mLawItemArticleEntityList = new offlineDataBase(
                        this.context).getAllLawItemArticleEntity(mLawItemFestivalEntity
                        .getId());
                mLawItemFestivalEntity
                        .setLawItemArticleList(mLawItemArticleEntityList);
                mLawItemFestivalEntityList.add(mLawItemFestivalEntity);
                cursorFestival.moveToNext();
            }
        }
        cursorFestival.close();
        return mLawItemFestivalEntityList;

    }

    // 根据parent获取其下的所有条目(parent为章或节的id)
    public ArrayList<LawItemArticleEntity> getAllLawItemArticleEntity(
            String parent) {
        db = new CreateDB(context).openOffineDatabase();
        ArrayList<LawItemArticleEntity> mLawItemArticleEntityList = new ArrayList<LawItemArticleEntity>();
        // Only direct level-4 children of parent are returned, so passing a chapter id that has
        // sections yields the articles placed directly under the chapter, not those inside its
        // sections.
        Cursor cursorArticle = db.query(TableEntity.Offline_Law_item, null,
                "parent=? and level =?", new String[]{parent, "4"}, null, null,
                null);
        if (cursorArticle != null && cursorArticle.getCount() > 0) {
            cursorArticle.moveToFirst();
            while (!cursorArticle.isAfterLast()) {
                LawItemArticleEntity mLawItemArticleEntity = new LawItemArticleEntity();
                mLawItemArticleEntity.setSeq_no(cursorArticle.getString(cursorArticle
                        .getColumnIndex("seq_cn")));
                mLawItemArticleEntity.setId(cursorArticle.getString(cursorArticle
                        .getColumnIndex("id")));
                mLawItemArticleEntity.setLaw_id(cursorArticle.getString(cursorArticle
                        .getColumnIndex("law_id")));
                mLawItemArticleEntity.setAilias(cursorArticle.getString(cursorArticle
                        .getColumnIndex("alias")));
                mLawItemArticleEntity.setContent(cursorArticle.getString(cursorArticle
                        .getColumnIndex("content")));
                mLawItemArticleEntity.setLevel(cursorArticle.getString(cursorArticle
                        .getColumnIndex("level")));
                mLawItemArticleEntityList.add(mLawItemArticleEntity);
                cursorArticle.moveToNext();
            }
        }
        cursorArticle.close();
        return mLawItemArticleEntityList;

    }

    // 获取法律简述对应相关的题目
    public ArrayList<QuestionEntity> getAllQuestionEntityForLawBrief(
            String law_id) {
        db = new CreateDB(context).openOffineDatabase();
        ArrayList<QuestionEntity> mQuestionEntityList = new ArrayList<QuestionEntity>();
        // Two-step lookup: first gather the question ids linked to the law, then load each
        // question by id.
        ArrayList<String> qidListString = new ArrayList<String>();
        Cursor cursor = db.query(TableEntity.Offline_QuestionTOlawitem,
                new String[]{"qid"}, "law_id=?", new String[]{law_id},
                null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String qidString = cursor.getString(cursor.getColumnIndex("qid"));
                // Every qid is kept in link-table order, duplicates included, so a question linked
                // twice appears twice in the result.
                qidListString.add(qidString);
                cursor.moveToNext();
            }
        }
        cursor.close();
        // 根据qid获取question中的一系列信息
        if (qidListString.size() > 0) {
            for (int i = 0; i < qidListString.size(); i++) {
                // A qid with no question row adds nothing; no status filter is applied here,
                // unlike getAllQuestionEntity.
                Cursor cursor_ = db.query(TableEntity.Offline_Question, null, "id = ?",
                        new String[]{qidListString.get(i)}, null, null, null);
                if (cursor_ != null && cursor_.getCount() > 0) {
                    cursor_.moveToFirst();
                    while (!cursor_.isAfterLast()) {
                        QuestionEntity mQuestionEntity = new QuestionEntity();
                        mQuestionEntity.setQuestionId(cursor_.getString(cursor_
                                .getColumnIndex("id")));
                        // Only id, isreal, content and typename are filled; options, explanation
                        // and sheet fields stay unset for these list entries.
                        mQuestionEntity.setIsReal(cursor_.getInt(cursor_
                                .getColumnIndex("isreal")));
                        mQuestionEntity.setQuestionTitle(cursor_.getString(cursor_
                                .getColumnIndex("content")));
                        mQuestionEntity.setQuestionOptionType(cursor_
                                .getString(cursor_.getColumnIndex("typename")));
                        mQuestionEntityList.add(mQuestionEntity);
                        cursor_.moveToNext();
                    }
                }
                cursor_.close();
            }
            // Both branches return the same list, which is empty when no qid was linked.
            return mQuestionEntityList;
        } else {
            return mQuestionEntityList;
        }
    }

    // 获取法律条目对应的题目
    public ArrayList<QuestionEntity> getAllQuestionEntitybyLawItemChapter(
            LawItemChapterEntity mLawItemChapterEntity) {
        db = new CreateDB(context).openOffineDatabase();
        ArrayList<QuestionEntity> mQuestionEntityList = new ArrayList<QuestionEntity>();
        ArrayList<String> qidStringList = new ArrayList<String>();
        // Collects the chapter id, its section ids and its direct article ids; articles nested
        // inside sections are not added. Example: a chapter with 2 sections gives 3 ids to look
        // up.
        ArrayList<String> lawitemString = new ArrayList<String>();
        lawitemString.add(mLawItemChapterEntity.getId());
        // Expects getLawItemFestivalList and getLawItemArticleList to return non-null lists, since
        // size() is called on both.
        for (int i = 0; i < mLawItemChapterEntity.getLawItemFestivalList()
                .size(); i++) {
            lawitemString.add(mLawItemChapterEntity.getLawItemFestivalList()
                    .get(i).getId());
        }
        for (int i = 0; i < mLawItemChapterEntity.getLawItemArticleList()
                .size(); i++) {
            lawitemString.add(mLawItemChapterEntity.getLawItemArticleList()
                    .get(i).getId());
        }
        for (int i = 0; i < lawitemString.size(); i++) {
            // Null ids are skipped, such as the articles from the fallback branch of
            // getAllLawItemChapterEntity, which never receive an id.
            if (lawitemString.get(i) != null) {
                // Matches on lawitem_id here, whereas getAllQuestionEntityForLawBrief matches on
                // law_id in the same link table.
                Cursor cursor = db.query(TableEntity.Offline_QuestionTOlawitem,
                        new String[]{"qid"}, "lawitem_id=?",
                        new String[]{lawitemString.get(i)}, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String qidString = cursor.getString(cursor.getColumnIndex("qid"));
                        // A question linked to both the chapter and one of its sections is
                        // collected twice and therefore appears twice below.
                        qidStringList.add(qidString);
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            }
        }
        // 根据qid取得关联题目
        if (qidStringList.size() > 0) {
            for (int i = 0; i < qidStringList.size(); i++) {
                // Builds each question the same way as getAllQuestionEntityForLawBrief: id,
                // isreal, content and typename only, with missing ids silently skipped.
                Cursor cursor_ = db.query(TableEntity.Offline_Question, null, "id = ?",
                        new String[]{qidStringList.get(i)}, null, null, null);
                if (cursor_ != null && cursor_.getCount() > 0) {
                    cursor_.moveToFirst();
                    while (!cursor_.isAfterLast()) {
                        QuestionEntity mQuestionEntity = new QuestionEntity();
                        mQuestionEntity.setQuestionId(cursor_.getString(cursor_
                                .getColumnIndex("id")));
                        mQuestionEntity.setIsReal(cursor_.getInt(cursor_
                                .getColumnIndex("isreal")));
                        mQuestionEntity.setQuestionTitle(cursor_.getString(cursor_
                                .getColumnIndex("content")));
                        mQuestionEntity.setQuestionOptionType(cursor_
                                .getString(cursor_.getColumnIndex("typename")));
                        mQuestionEntityList.add(mQuestionEntity);
                        cursor_.moveToNext();
                    }
                }
                cursor_.close();
            }
            return mQuestionEntityList;
        } else {
            return mQuestionEntityList;
        }
    }

    // 知识点模块，获取知识点归类的大标题
    public ArrayList<KnowledgeListBigEntity> getAllKnowledgeListBigEntity(
            String subject) {
        db = new CreateDB(context).openOffineDatabase();
        ArrayList<KnowledgeListBigEntity> mKnowledgeListBigEntityList = new ArrayList<KnowledgeListBigEntity>();
        // Level-1 knowledge rows for the subject, ordered by seq cast to an integer so that "10"
        // sorts after "9" rather than after "1".
        Cursor cursorKnowledgeBig = db.query(TableEntity.Offline_Knowledge,
                new String[]{"id", "content"}, "subject =? and level =?", new String[]{subject, "1"}, null, null,
                "cast(seq as int)");
        if (cursorKnowledgeBig != null) {
            cursorKnowledgeBig.moveToFirst();
            while (!cursorKnowledgeBig.isAfterLast()) {
                KnowledgeListBigEntity mKnowledgeListBigEntity = new KnowledgeListBigEntity();
                // The id is read as an int and turned back into a string; it becomes the parent
                // key used by the statistic and level-2 lookups below.
                mKnowledgeListBigEntity.setParent(cursorKnowledgeBig.getInt(cursorKnowledgeBig
                        .getColumnIndex("id")) + "");
                mKnowledgeListBigEntity
                        .setContent((cursorKnowledgeBig.getString(cursorKnowledgeBig
                                .getColumnIndex("content"))));
                //获取统计信息
                Cursor cursor = db.query(
                        TableEntity.Offline_Knowledge_Statistic_For_ipone, new String[]{"times", "avg"},
                        "chapter_id =?",
                        new String[]{mKnowledgeListBigEntity.getParent()}, null,
                        null, null);

                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    mKnowledgeListBigEntity.setAvg(cursor.getString(cursor
                            .getColumnIndex("avg")));
                    mKnowledgeListBigEntity.setTimes(cursor.getString(cursor
                            .getColumnIndex("times")));
                } else {
                    // Without a statistic row, avg and times default to the string "0" rather than
                    // null.
                    mKnowledgeListBigEntity.setAvg("0");
                    mKnowledgeListBigEntity.setTimes("0");
                }

                //获取二级知识点类别列表
                Cursor cursorKnowledgeSmall = db.query(
                        TableEntity.Offline_Knowledge, new String[]{"id", "content"},
                        "parent =? and level =?",
                        new String[]{mKnowledgeListBigEntity.getParent(), "2"}, null, null,
                        null);
                if (cursorKnowledgeSmall != null) {
                    ArrayList<KnowledgeListSmallEntity> mKnowledgeListSmallEntityList = new ArrayList<KnowledgeListSmallEntity>();
                    cursorKnowledgeSmall.moveToFirst();
                    while (!cursorKnowledgeSmall.isAfterLast()) {
                        KnowledgeListSmallEntity mKnowledgeListSmallEntity = new KnowledgeListSmallEntity();
                        mKnowledgeListSmallEntity.setParent((cursorKnowledgeSmall.getInt(cursorKnowledgeSmall
                                .getColumnIndex("id"))) + "");
                        mKnowledgeListSmallEntity.setContent(cursorKnowledgeSmall.getString(cursorKnowledgeSmall
                                .getColumnIndex("content")));
                        mKnowledgeListSmallEntityList.add(mKnowledgeListSmallEntity);
                        cursorKnowledgeSmall.moveToNext();
                    }
                    // Each big entity always gets a small list, possibly empty, because the query
                    // returns a cursor even when nothing matches.
                    mKnowledgeListBigEntity.setKnowsmallList(mKnowledgeListSmallEntityList);
                }
                cursorKnowledgeSmall.close();
                mKnowledgeListBigEntityList.add(mKnowledgeListBigEntity);
                cursorKnowledgeBig.moveToNext();
            }
        }
        cursorKnowledgeBig.close();
        return mKnowledgeListBigEntityList;
    }

    // 根据一级知识点获取其二级知识点列表
    public KnowledgeListBigEntity getOneKnowledegeEntity(String paremtID, String paremtContent) {

        // The caller supplies the level-1 id and title, so only the level-2 children are read from
        // the database.
        KnowledgeListBigEntity mKnowledgeListBigEntity = new KnowledgeListBigEntity();
        mKnowledgeListBigEntity.setParent(paremtID);
        mKnowledgeListBigEntity.setContent(paremtContent);
        //获取二级知识点类别列表
        Cursor cursorKnowledgeSmall = db.query(
                TableEntity.Offline_Knowledge, new String[]{"id", "content"},
                "parent =? and level =?",
                new String[]{mKnowledgeListBigEntity.getParent(), "2"}, null, null,
                null);
        if (cursorKnowledgeSmall != null) {
            ArrayList<KnowledgeListSmallEntity> mKnowledgeListSmallEntityList = new ArrayList<KnowledgeListSmallEntity>();
            cursorKnowledgeSmall.moveToFirst();
            while (!cursorKnowledgeSmall.isAfterLast()) {
                KnowledgeListSmallEntity mKnowledgeListSmallEntity = new KnowledgeListSmallEntity();
                mKnowledgeListSmallEntity.setParent(cursorKnowledgeSmall.getInt(cursorKnowledgeSmall
                        .getColumnIndex("id")) + "");
                mKnowledgeListSmallEntity.setContent(cursorKnowledgeSmall.getString(cursorKnowledgeSmall
                        .getColumnIndex("content")));
                mKnowledgeListSmallEntityList.add(mKnowledgeListSmallEntity);
                cursorKnowledgeSmall.moveToNext();
            }
            mKnowledgeListBigEntity.setKnowsmallList(mKnowledgeListSmallEntityList);
        }
        cursorKnowledgeSmall.close();
        return mKnowledgeListBigEntity;
    }

    // 获取知识要点的信息，无内容时返回占位条目
    public ArrayList<KnowledgeItemEntity> getAllKnowledgeEntity(String parent, String Category_name, String father_id, int i) {
        db = new CreateDB(context).openOffineDatabase();

        ArrayList<KnowledgeItemEntity> mKnowledgeItemEntityList = new ArrayList<KnowledgeItemEntity>();
        // Looks for level-3 knowledge rows under the given level-2 parent; all columns are fetched
        // because description, parent and createTime are used.
        Cursor cursorKnowledgeItem = db.query(TableEntity.Offline_Knowledge,
                null, "parent =? and level =?", new String[]{parent, "3"}, null, null,
                null);
        // Only the first matching row is turned into an item, so the returned list always holds
        // exactly one entry.
        if (cursorKnowledgeItem != null && cursorKnowledgeItem.getCount() > 0) {
            cursorKnowledgeItem.moveToFirst();
            KnowledgeItemEntity mKnowledgeItemEntity = new KnowledgeItemEntity();
            // father_id, Category_name and position i come from the caller and are stored
            // unchanged so that the item can be tied back to its place in the caller's list.
            mKnowledgeItemEntity.setFatherFatherId(father_id);
            mKnowledgeItemEntity.setPosition(i);
            mKnowledgeItemEntity.setKnowledgeTitle(cursorKnowledgeItem.getString(cursorKnowledgeItem
                    .getColumnIndex("content")));
            mKnowledgeItemEntity.setFatherTitle(Category_name);
            mKnowledgeItemEntity.setId(cursorKnowledgeItem.getString(cursorKnowledgeItem
                    .getColumnIndex("id")));
            mKnowledgeItemEntity
                    .setContent(cursorKnowledgeItem.getString(cursorKnowledgeItem
                            .getColumnIndex("description")));
            mKnowledgeItemEntity.setFatherId(cursorKnowledgeItem
                    .getString(cursorKnowledgeItem.getColumnIndex("parent")));
            mKnowledgeItemEntity.setCreateTime(cursorKnowledgeItem.getString(cursorKnowledgeItem
                    .getColumnIndex("createTime")));
            mKnowledgeItemEntityList.add(mKnowledgeItemEntity);
        } else {
            // Placeholder entry when no level-3 row exists: content "暂无内容", no id and no title,
            // but the same father, category and position values as a real entry.
            KnowledgeItemEntity mKnowledgeItemEntity = new KnowledgeItemEntity();
            mKnowledgeItemEntity.setFatherFatherId(father_id);
            mKnowledgeItemEntity.setPosition(i);
            mKnowledgeItemEntity.setContent("暂无内容");
            mKnowledgeItemEntity.setFatherTitle(Category_name);
            mKnowledgeItemEntityList.add(mKnowledgeItemEntity);
        }
        cursorKnowledgeItem.close();

        return mKnowledgeItemEntityList;
    }

    // 获取科目下的试卷列表，id 在 4531~4750 之间的为模拟试卷
    public ArrayList<QuestionSheetEntity> getAllQuestionSheetEntity(
            String subject, String subjectName, boolean realFlag) {
        db = new CreateDB(context).openOffineDatabase();
        ArrayList<QuestionSheetEntity> mQuestionSheetEntityList = new ArrayList<QuestionSheetEntity>();
        Cursor cursor = null;
        // Both branches bind the subject and the bounds 4750 and 4531; realFlag true keeps ids
        // inside the inclusive range, and false keeps ids outside it.
        if (realFlag) {
            cursor = db.query(TableEntity.Offline_Sheet, null,
                    "subject= ? and id<= ? and id>= ?", new String[]{subject, "4750", "4531"}, null, null, null);
        } else {
            cursor = db.query(TableEntity.Offline_Sheet, null,
                    "subject= ? and (id > ? or id < ?)", new String[]{subject, "4750", "4531"}, null, null, null);
        }
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                QuestionSheetEntity mQuestionSheetEntity = new QuestionSheetEntity();
                mQuestionSheetEntity.setSubject(subject);
                mQuestionSheetEntity.setSubjectName(subjectName);
                mQuestionSheetEntity.setQuestionSheetId(cursor.getString(cursor
                        .getColumnIndex("id")));
                mQuestionSheetEntity.setQuestionSheetTitle(cursor.getString(cursor
                        .getColumnIndex("title")));
                mQuestionSheetEntity.setQuestionNumber(cursor.getString(cursor
                        .getColumnIndex("question_count")));
                mQuestionSheetEntity.setRightAverage(cursor.getString(cursor
                        .getColumnIndex("average_correct_rate")));
                mQuestionSheetEntity.setCreateTime(cursor.getString(cursor
                        .getColumnIndex("create_time")));
                mQuestionSheetEntity.setPractice_count(cursor.getString(cursor
                        .getColumnIndex("practice_count")));
                cursor.getString(cursor.getColumnIndex("type"));
                // The id is parsed again in Java to set the flag; an unparseable id is printed and
                // left at 0, which falls outside the range, so the flag is false.
                int sheetId = 0;
                try {
                    sheetId = Integer.parseInt(cursor.getString(cursor
                            .getColumnIndex("id")));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Inclusive range check: id 4531 and id 4750 both give true, while 4530 and 4751
                // give false.
                if ((sheetId >= 4531) && (sheetId <= 4750)) {
                    mQuestionSheetEntity.setModelSheetFlag(true);
                } else {
                    mQuestionSheetEntity.setModelSheetFlag(false);
                }
                mQuestionSheetEntityList.add(mQuestionSheetEntity);
                cursor.moveToNext();
            }
        }

        cursor.close();

        return mQuestionSheetEntityList;

    }

    // 根据练习记录获取试卷信息
    public ArrayList<QuestionSheetEntity> getAllQuestionSheetEntity(
            ArrayList<QuestionExamRecordEntity> ExamRecordList) {
        db = new CreateDB(context).openOffineDatabase();
        ArrayList<QuestionSheetEntity> mQuestionSheetEntityList = new ArrayList<QuestionSheetEntity>();
        // One query per exam record, using its booksheetID; records whose sheet is missing add
        // nothing, so the result can be shorter than the input and follows the input order.
        for (int i = 0; i < ExamRecordList.size(); i++) {
            Cursor cursor = db.query(TableEntity.Offline_Sheet, null,
                    "id= ? ", new String[]{ExamRecordList.get(i).booksheetID},
                    null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    QuestionSheetEntity mQuestionSheetEntity = new QuestionSheetEntity();
                    // subject, subject name and record time come from the record, not from the
                    // sheet row, unlike the subject-based overload.
                    mQuestionSheetEntity.setSubject(ExamRecordList.get(i).moduleID);
                    mQuestionSheetEntity.setSubjectName(ExamRecordList.get(i).belongClass);
                    mQuestionSheetEntity.setRecordTime(ExamRecordList.get(i).recordTime);
                    mQuestionSheetEntity.setQuestionSheetId(cursor
                            .getString(cursor.getColumnIndex("id")));
                    mQuestionSheetEntity.setQuestionSheetTitle(cursor
                            .getString(cursor.getColumnIndex("title")));
                    mQuestionSheetEntity.setQuestionNumber(cursor.getString(cursor
                            .getColumnIndex("question_count")));
                    mQuestionSheetEntity.setRightAverage(cursor.getString(cursor
                            .getColumnIndex("average_correct_rate")));
                    mQuestionSheetEntity.setCreateTime(cursor.getString(cursor
                            .getColumnIndex("create_time")));
                    mQuestionSheetEntity.setPractice_count(cursor.getString(cursor
                            .getColumnIndex("practice_count")));
                    cursor.getString(cursor.getColumnIndex("type"));
                    int sheetId = 0;
                    try {
                        sheetId = Integer.parseInt(cursor.getString(cursor
                                .getColumnIndex("id")));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Same inclusive 4531 to 4750 model-sheet test as the subject-based overload.
                    if ((sheetId >= 4531) && (sheetId <= 4750)) {
                        mQuestionSheetEntity.setModelSheetFlag(true);
                    } else {
                        mQuestionSheetEntity.setModelSheetFlag(false);
                    }
                    mQuestionSheetEntityList.add(mQuestionSheetEntity);
                    cursor.moveToNext();
                }
            }

            cursor.close();
        }
        return mQuestionSheetEntityList;
    }

    // 获取试卷对应的题目
    public ArrayList<QuestionEntity> getAllQuestionEntity(String booksheetID, String subject, String moduleName) {
        db = new CreateDB(context).openOffineDatabase();
        ArrayList<QuestionEntity> mQuestionEntityList = new ArrayList<QuestionEntity>();
        // Fetches the sheet's question ids in link-table order, excluding rows whose qid is "0".
        Cursor cursor = db.query(TableEntity.Offline_QuestionTOsheet,
                new String[]{"qid"}, "sheet_id=? and qid!= ?",
                new String[]{booksheetID, "0"}, null, null,
                null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                QuestionEntity mQuestionEntity = new QuestionEntity();
                // Sheet id, subject and category name are set before the question lookup, but the
                // entity is added to the list only if that lookup finds a row.
                mQuestionEntity.setBooksheetId(booksheetID);
                mQuestionEntity.setSubject(subject);
                mQuestionEntity.setCategoryName(moduleName);

                String qid = cursor.getString(cursor
                        .getColumnIndex("qid"));

                // Questions with status "1" are excluded, so a linked qid pointing to such a
                // question adds nothing to the sheet.
                Cursor cursor_ = db.query(TableEntity.Offline_Question,
                        new String[]{"id", "parent", "typename", "content", "isreal"},
                        "id=? and status != ?",
                        new String[]{qid, "1"}, null, null,
                        null);

                if (cursor_ != null && cursor_.getCount() > 0) {
                    cursor_.moveToFirst();
                    mQuestionEntity.setQuestionId(cursor_.getString(cursor_
                            .getColumnIndex("id")));
                    String parent = cursor_.getString(cursor_
                            .getColumnIndex("parent"));
                    String content = cursor_.getString(cursor_
                            .getColumnIndex("content"));
                    // A parent value of "0" marks a standalone question; any other value is taken
                    // as the id of a parent question.
                    if ("0".equals(parent)) {
                        mQuestionEntity.setQuestionTitle(content);
                    } else {
                        // 子题目的标题后拼接父题目内容
                        Cursor cursor_1 = db.query(TableEntity.Offline_Question,
                                new String[]{"content"}, "id=?",
                                new String[]{parent}, null, null, null);

                        if (cursor_1 != null) {
                            cursor_1.moveToFirst();

                        }
                        // A child question's title is its own content followed directly by the
                        // parent's content, with nothing in between; for example "Q2" with parent
                        // "Case text" becomes "Q2Case text".
                        mQuestionEntity.setQuestionTitle(content
                                + cursor_1.getString(cursor_1.getColumnIndex("content")));

                        cursor_1.close();
                    }
                    // typename is stored twice: once mapped through StringUtil.getquestionType for
                    // display and once raw.
                    mQuestionEntity.setQuestionOptionTypeName(StringUtil
                            .getquestionType(cursor_.getString(cursor_
                                    .getColumnIndex("typename"))));
                    mQuestionEntity.setQuestionOptionType(cursor_.getString(cursor_
                            .getColumnIndex("typename")));
                    // isreal is read as a string and parsed, so a non-numeric value throws
                    // NumberFormatException out of this method.
                    mQuestionEntity.setIsReal(Integer.parseInt(cursor_
                            .getString(cursor_.getColumnIndex("isreal"))));
                    cursor_.close();

                    // Options come from the question-to-answer link table in its row order; each
                    // answer_id is then looked up in the answer table.
                    Cursor cursor__ = db
                            .query(TableEntity.Offline_QuestionTOanswer,
                                    new String[]{"answer_id"},
                                    "question_id=?", new String[]{mQuestionEntity
                                            .getQuestionId()}, null, null, null);
                    ArrayList<QuestionItemEntity> mItemArrayList = new ArrayList<QuestionItemEntity>();
                    if (cursor__ != null) {
                        cursor__.moveToFirst();
                        while (!cursor__.isAfterLast()) {
                            QuestionItemEntity mItem = new QuestionItemEntity();
                            mItem.setQuestionItemId(cursor__.getString(cursor__
                                    .getColumnIndex("answer_id")));
                            //取得答案选项内容
                            Cursor cursor___ = db.query(TableEntity.Offline_Answer, null,
                                    "id=?", new String[]{mItem.getQuestionItemId()}, null, null, null);
                            if (cursor___ != null) {
                                cursor___.moveToFirst();
                                String sequence = cursor___.getString(cursor___.getColumnIndex("sequence"));
                                //数字转换成ABCD
                                if ("0".equals(sequence)) {
                                    mItem.setSequence("A");
                                } else if ("1".equals(sequence)) {
                                    mItem.setSequence("B");
                                } else if ("2".equals(sequence)) {
                                    mItem.setSequence("C");
                                } else if ("3".equals(sequence)) {
                                    mItem.setSequence("D");
                                }
                                mItem.setContent(cursor___.getString(cursor___.getColumnIndex("content")));
                                cursor___.close();
                                // An option is added whenever its answer query returns a cursor,
                                // so the item list mirrors the link rows one to one.
                                mItemArrayList.add(mItem);
                            }
                            cursor__.moveToNext();
                        }
                    }
                    mQuestionEntity.setQuestionItemList(mItemArrayList);
                    cursor__.close();
                    mQuestionEntityList.add(mQuestionEntity);
                } else {
                    // When the question row is missing or has status "1", only its cursor is
                    // closed and the iteration continues with the next qid.
                    cursor_.close();
                }
                cursor.moveToNext();
            }

        }

        cursor.close();
        return mQuestionEntityList;
    }

    // 根据题目id获取单个题目
    public ArrayList<QuestionEntity> getOneQuestionEntity(String qid) {
        // Always returns a list of exactly one entity, built the same way as in
        // getAllQuestionEntity but without sheet, subject or category fields. The entity stays
        // empty when the id has no row or its question has status 1.
        db = new CreateDB(context).openOffineDatabase();
        ArrayList<QuestionEntity> mQuestionEntityList = new ArrayList<QuestionEntity>();

        QuestionEntity mQuestionEntity = new QuestionEntity();

        // Uses the same query and status filter as getAllQuestionEntity, so the entity built here
        // matches an entry from a sheet list except for the sheet-level fields.
        Cursor cursor_ = db.query(TableEntity.Offline_Question,
                new String[]{"id", "parent", "typename", "content", "isreal"},
                "id=? and status != ?",
                new String[]{qid, "1"}, null, null,
                null);

        if (cursor_ != null && cursor_.getCount() > 0) {
            cursor_.moveToFirst();
            mQuestionEntity.setQuestionId(cursor_.getString(cursor_
                    .getColumnIndex("id")));
            String parent = cursor_.getString(cursor_
                    .getColumnIndex("parent"));
            String content = cursor_.getString(cursor_
                    .getColumnIndex("content"));
            if ("0".equals(parent)) {
                mQuestionEntity.setQuestionTitle(content);
            } else {
                // 子题目的标题后拼接父题目内容
                Cursor cursor_1 = db.query(TableEntity.Offline_Question,
                        new String[]{"content"}, "id=?",
                        new String[]{parent}, null, null, null);

                if (cursor_1 != null) {
                    cursor_1.moveToFirst();

                }
                // Same child-title rule as getAllQuestionEntity: own content, then the parent's
                // content.
                mQuestionEntity.setQuestionTitle(content
                        + cursor_1.getString(cursor_1.getColumnIndex("content")));

                cursor_1.close();
            }
            mQuestionEntity.setQuestionOptionTypeName(StringUtil
                    .getquestionType(cursor_.getString(cursor_
                            .getColumnIndex("typename"))));
            mQuestionEntity.setQuestionOptionType(cursor_.getString(cursor_
                    .getColumnIndex("typename")));
            mQuestionEntity.setIsReal(Integer.parseInt(cursor_
                    .getString(cursor_.getColumnIndex("isreal"))));
            cursor_.close();

            Cursor cursor__ = db
                    .query(TableEntity.Offline_QuestionTOanswer,
                            new String[]{"answer_id"},
                            "question_id=?", new String[]{mQuestionEntity
                                    .getQuestionId()}, null, null, null);
            ArrayList<QuestionItemEntity> mItemArrayList = new ArrayList<QuestionItemEntity>();
            if (cursor__ != null) {
                cursor__.moveToFirst();
                while (!cursor__.isAfterLast()) {
                    QuestionItemEntity mItem = new QuestionItemEntity();
                    mItem.setQuestionItemId(cursor__.getString(cursor__
                            .getColumnIndex("answer_id")));
                    //取得答案选项内容
                    Cursor cursor___ = db.query(TableEntity.Offline_Answer, null,
                            "id=?", new String[]{mItem.getQuestionItemId()}, null, null, null);
                    if (cursor___ != null) {
                        cursor___.moveToFirst();
                        String sequence = cursor___.getString(cursor___.getColumnIndex("sequence"));
                        //数字转换成ABCD
                        if ("0".equals(sequence)) {
                            mItem.setSequence("A");
                        } else if ("1".equals(sequence)) {
                            mItem.setSequence("B");
                        } else if ("2".equals(sequence)) {
                            mItem.setSequence("C");
                        } else if ("3".equals(sequence)) {
                            mItem.setSequence("D");
                        }
                        mItem.setContent(cursor___.getString(cursor___.getColumnIndex("content")));
                        cursor___.close();
                        mItemArrayList.add(mItem);
                    }
                    cursor__.moveToNext();
                }
            }
            mQuestionEntity.setQuestionItemList(mItemArrayList);
            cursor__.close();
        } else {
            cursor_.close();
        }

        // Added even when the lookup failed, in which case the entity has no id, no title and no
        // options.
        mQuestionEntityList.add(mQuestionEntity);

        return mQuestionEntityList;
    }

    // 获取正确答案的选项字母
    public ArrayList<String> getAllQuestionRightItemEntity(
            QuestionEntity mQuestionEntity) {
        db = new CreateDB(context).openOffineDatabase();
        ArrayList<String> ItemStringList = new ArrayList<String>();
        // Relies on the item list and letters that getAllQuestionEntity or getOneQuestionEntity
        // built, so it must run after one of them.
        ArrayList<QuestionItemEntity> arrayList = mQuestionEntity.getQuestionItemList();
        for (int i = 0; i < arrayList.size(); i++) {
            // An option counts when its answer_id has at least one row with ex_property_id "2" in
            // the extra-information table.
            Cursor cursor = db.query(TableEntity.Offline_Answer_ex_information,
                    null, "answer_id = ? and ex_property_id = ?", new String[]{arrayList.get(i).getQuestionItemId(), "2"},
                    null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Adds the option's letter, not its id. Example: options A to D, with matching
                // rows only for B and D, give ["B", "D"] in option order.
                ItemStringList.add(arrayList.get(i).getSequence());
            }
            cursor.close();
        }
        return ItemStringList;
    }


    // 获取用户答案并转换为ABCD
    public String getUserAnswer(ArrayList<String> answerStringList) {
        db = new CreateDB(context).openOffineDatabase();
        // Builds one space-separated string of letters. Example: ids whose sequences are "0" and
        // "2" give "A C " with a trailing space; an empty list gives "".
        String UserAnswer = "";
        for (int i = 0; i < answerStringList.size(); i++) {
            Cursor cursor = db.query(TableEntity.Offline_Answer, new String[]{"sequence"},
                    "id = ?", new String[]{answerStringList.get(i)}, null,
                    null, null);
            // Unknown ids, or sequences outside 0 to 3, add nothing, so the string can hold fewer
            // letters than ids were passed.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String sequence = cursor.getString(cursor.getColumnIndex("sequence"));
                if ("0".equals(sequence)) {
                    UserAnswer += "A" + " ";
                } else if ("1".equals(sequence)) {
                    UserAnswer += "B" + " ";
                } else if ("2".equals(sequence)) {
                    UserAnswer += "C" + " ";
                } else if ("3".equals(sequence)) {
                    UserAnswer += "D" + " ";
                }
            }
            cursor.close();
        }
        return UserAnswer;
    }

    // 获取解析内容
    public String getResolveString(String id) {
        db = new CreateDB(context).openOffineDatabase();
        String resolveString = "";

        Cursor cursor = db.query(TableEntity.Offline_QuestionTOexplain,
                new String[]{"explain_id"}, "question_id = ?", new String[]{id},
                null, null, null);
        // Uses only the first explanation linked to the question; the result is the empty string
        // when there is no link or no explanation row.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String explain_id = cursor.getString(cursor.getColumnIndex("explain_id"));
            Cursor cursor_ = db.query(TableEntity.Offline_Explains,
                    new String[]{"content"}, "id = ?", new String[]{explain_id},
                    null, null, null);
            if (cursor_ != null && cursor_.getCount() > 0) {
                cursor_.moveToFirst();
                resolveString = cursor_.getString(cursor_.getColumnIndex("content"));
            }
            cursor_.close();
        }
        cursor.close();

        return resolveString;
    }

    // 搜索法律条目
    public ArrayList<LawItemArticleEntity> getSearchAllLawItemArticleEntity(
            String search_str) {
        db = new CreateDB(context).openOffineDatabase();
        ArrayList<LawItemArticleEntity> mArticleEntityList = new ArrayList<LawItemArticleEntity>();
        // The %% on each side behaves like a single % in LIKE, so this is a substring match
        // limited to the first 10 rows; % or _ typed in search_str also act as wildcards, and an
        // empty search_str matches any non-null content.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TableEntity.Offline_Law_item + " where content like ? Limit 10 Offset 0", new String[]{"%%" + search_str + "%%"});
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                LawItemArticleEntity mLawItemArticleEntity = new LawItemArticleEntity();
                mLawItemArticleEntity.setSeq_no(cursor.getString(cursor.getColumnIndex("seq_cn")));
                mLawItemArticleEntity.setLaw_id(cursor.getString(cursor.getColumnIndex("law_id")));
                mLawItemArticleEntity.setContent(cursor.getString(cursor.getColumnIndex("content")));
                // Only level-4 rows get a level and an alias; matches at other levels are returned
                // with seq, law_id, content and subject only.
                if ("4".equals(cursor.getString(cursor.getColumnIndex("level")))) {
                    mLawItemArticleEntity.setLevel(cursor.getString(cursor.getColumnIndex("level")));
                    if (!"0".equals(cursor.getString(cursor.getColumnIndex("parent")))) {
                        // 通过上级章或节找到所属法律的简称
                        Cursor cursor_ = db.rawQuery("SELECT * FROM " + TableEntity.Offline_Law_item + " where id = ?", new String[]{cursor.getString(cursor.getColumnIndex("parent"))});
                        if (cursor_ != null && cursor_.getColumnCount() > 0) {
                            cursor_.moveToFirst();
                            // Parent is a chapter (level 2): the alias is taken from the law-brief
                            // row whose id equals that chapter's law_id.
                            if ("2".equals(cursor_.getString(cursor_.getColumnIndex("level")))) {

                                Cursor cursor__ = db.rawQuery("SELECT alias FROM " + TableEntity.Offline_Law_brief + " where id = ?", new String[]{cursor_.getString(cursor_.getColumnIndex("law_id"))});
                                if (cursor__ != null && cursor__.getColumnCount() > 0) {
                                    cursor__.moveToFirst();
                                    mLawItemArticleEntity.setAilias(cursor__.getString(cursor__.getColumnIndex("alias")));
                                }
                                cursor__.close();
                                cursor_.close();
                            } else if ("3".equals(cursor_.getString(cursor_.getColumnIndex("level")))) {
                                if (!"0".equals(cursor_.getString(cursor_.getColumnIndex("parent")))) {
                                    // Looks up the section's parent, which must be a level-2
                                    // chapter for an alias to be set.
                                    Cursor cursor__ = db.rawQuery("SELECT * FROM  " + TableEntity.Offline_Law_item + " where id = ?", new String[]{cursor_.getString(cursor_.getColumnIndex("parent"))});
                                    cursor__.moveToFirst();
                                    mLawItemArticleEntity.setFestival_no(cursor_.getString(cursor_.getColumnIndex("seq_cn")));
                                    if ("2".equals(cursor__.getString(cursor__.getColumnIndex("level")))) {

                                        Cursor cursor___ = db.rawQuery("SELECT alias FROM " + TableEntity.Offline_Law_brief + " where id = ?", new String[]{cursor__.getString(cursor__.getColumnIndex("law_id"))});
                                        if (cursor___ != null && cursor___.getColumnCount() > 0) {
                                            cursor___.moveToFirst();
                                            mLawItemArticleEntity.setAilias(cursor___.getString(cursor___.getColumnIndex("alias")));
                                        }
                                        cursor___.close();
                                    }
                                    cursor__.close();

                                }
                                cursor_.close();
                            }

                        }


                    }
                }
                // Subject is set for every match, whatever its level.
                mLawItemArticleEntity.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
                mArticleEntityList.add(mLawItemArticleEntity);
                cursor.moveToNext();
            }
            cursor.close();
            return mArticleEntityList;
        }
        return mArticleEntityList;
    }

    // 搜索题目
    public ArrayList<QuestionEntity> getSearchAllQuestionEntity(String search_str) {
        db = new CreateDB(context).openOffineDatabase();
        ArrayList<QuestionEntity> mQuestionEntityList = new ArrayList<QuestionEntity>();
        // Same substring and 10-row limit as the law search, applied to question content; there is
        // no status filter, and only id, isreal, content and typename are filled.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TableEntity.Offline_Question + " where content like ? Limit 10 Offset 0", new String[]{"%%" + search_str + "%%"});
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                QuestionEntity mQuestionEntity = new QuestionEntity();
                mQuestionEntity.setQuestionId(cursor.getString(cursor
                        .getColumnIndex("id")));
                mQuestionEntity.setIsReal(cursor.getInt(cursor
                        .getColumnIndex("isreal")));
                mQuestionEntity.setQuestionTitle(cursor.getString(cursor
                        .getColumnIndex("content")));
                mQuestionEntity.setQuestionOptionType(cursor
                        .getString(cursor.getColumnIndex("typename")));
                mQuestionEntityList.add(mQuestionEntity);
                cursor.moveToNext();
            }

        }
        cursor.close();
        return mQuestionEntityList;
    }

    // 搜索知识点
    public ArrayList<KnowledgeItemEntity> getAllSearchKnowledge(String search_str) {
        db = new CreateDB(context).openOffineDatabase();
        ArrayList<KnowledgeItemEntity> mKnowledgeItemEntityList = new ArrayList<KnowledgeItemEntity>();
        // Matches on description, the column that getAllKnowledgeEntity uses as the item's
        // content, at any knowledge level.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TableEntity.Offline_Knowledge + " where description like ? Limit 10 Offset 0", new String[]{"%%" + search_str + "%%"});
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                KnowledgeItemEntity mKnowledgeItemEntity = new KnowledgeItemEntity();
                mKnowledgeItemEntity.setId(cursor.getString(cursor.getColumnIndex("id")));
                mKnowledgeItemEntity.setContent(cursor.getString(cursor.getColumnIndex("description")));
                mKnowledgeItemEntity.setKnowledgeTitle(cursor.getString(cursor.getColumnIndex("content")));
                // The subject column is stored in the father-father id slot of the search result.
                mKnowledgeItemEntity.setFatherFatherId(cursor.getString(cursor.getColumnIndex("subject")));
                // 向上查找一级知识点作为父标题
                Cursor cursor_ = db.rawQuery("SELECT parent,level,content FROM " + TableEntity.Offline_Knowledge + " where id = ?", new String[]{cursor.getString(cursor.getColumnIndex("parent"))});
                if (cursor_ != null && cursor_.getCount() > 0) {
                    cursor_.moveToFirst();
                    if ("2".equals(cursor_.getString(cursor_.getColumnIndex("level")))) {
                        Cursor cursor_1 = db.rawQuery("SELECT parent,level,content FROM " + TableEntity.Offline_Knowledge + " where id = ?", new String[]{cursor_.getString(cursor_.getColumnIndex("parent"))});
                        if (cursor_1 != null && cursor_1.getCount() > 0) {
                            cursor_1.moveToFirst();
                            if ("1".equals(cursor_1.getString(cursor_1.getColumnIndex("level")))) {
                                mKnowledgeItemEntity.setFatherTitle(cursor_1.getString(cursor_1.getColumnIndex("content")));
                            }

                        }
                        cursor_1.close();
                    }
                }
                cursor_.close();
                mKnowledgeItemEntityList.add(mKnowledgeItemEntity);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return mKnowledgeItemEntityList;
    }
}
