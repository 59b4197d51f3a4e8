package f.j.a.config.info;

import java.io.Serializable;

/*
 * 实体对象
 * */
public interface Entity extends Serializable {
    String getId();
    /**
     * 总数
     * @return 数量
     */
	int getCount();
}
