/*
 * Paging metadata returned with list responses, used to tell which page arrived and whether more
 * remain.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

/**
 * 分页信息：当前页（从 1 开始）、总页数、每页条数、总条数
 */
public class Page {
    /**
     * Starts at 1, so the last page is reached when nowPage equals totalPage; for example nowPage
     * 3 of totalPage 3 leaves nothing more to request.
     */
    private int nowPage;
    private int totalPage;
    /**
     * Items per page.
     */
    private int pageSize;
    /**
     * Total items over all pages; for example 45 items at pageSize 20 span 3 pages, the last
     * holding 5.
     */
    private int dataCount;

    public int getNowPage() {
        return nowPage;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }
}
