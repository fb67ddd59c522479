package com.mitevia.tiantian.helper;

import java.util.List;

public interface DataHelper<T> {

    /**
     * 根据position返回数据
     *
     * @param position
     * @return
     */
    public T getData(int position);

    /**
     * 根据position删除数据
     *
     * @param position
     */
    public void remove(int position);

    /**
     * 删除符合条件的数据
     */
    public boolean remove(T object);

    /**
     * 修改数据
     *
     * @param position
     * @param t
     */
    public void modify(int position, T t);

    /**
     * 用t2替换t1
     *
     * @param t1
     * @param t2
     */
    public void modify(T t1, T t2);

    /**
     * 添加数据到列表的末尾
     *
     * @param t
     */
    public void add(T t);

    public void add(int position, T t);

    /**
     * 添加数据到列表的末尾
     *
     * @param object
     */
    public boolean addAll(List<T> object);

    public boolean addAll(int position, List<T> object);

    /**
     * 是否包含该数据
     */
    public boolean contains(T object);

    /**
     * 清空数据
     */
    public void clear();
}
