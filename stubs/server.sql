-- Stand-in for the game's server, which cannot be had: the MySQL database that the app calls
-- through quamevel.lib.sql.cMySQL, here on this machine's MariaDB. Load it as root with
--   mariadb < stubs/server.sql
-- It creates anew the database and the user that res/values/strings.xml names (server_url,
-- server_user, server_password) and the procedures that the app calls. cMySQL reads every call
-- with executeQuery, so each procedure returns a result set.
drop database if exists schultetable;
create database schultetable character set utf8mb4;
create user if not exists 'schultetable'@'localhost' identified by 'schultetable';
create user if not exists 'schultetable'@'%' identified by 'schultetable';
grant all privileges on schultetable.* to 'schultetable'@'localhost', 'schultetable'@'%';
use schultetable;

create table users(id int auto_increment primary key, nickname varchar(30) not null);
-- duration in milliseconds; game_option 1 to 8 for the tables 3x3 to 10x10
create table games(id int auto_increment primary key, id_user int not null, game_option int not null,
    duration bigint not null, errors int not null);
-- created: the time of the news, which get_news compares with the latest one the app holds
create table news(id int auto_increment primary key, name varchar(30) not null,
    description varchar(300) not null, created bigint not null);
create table feedback(id int auto_increment primary key, id_user int not null, text text not null);

delimiter //

create procedure add_user(in p_nickname varchar(30))
begin
    insert into users(nickname) values(p_nickname);
    select last_insert_id() as id;
end//

create procedure add_game(in p_id_user int, in p_game_option int, in p_duration bigint, in p_errors int)
begin
    insert into games(id_user, game_option, duration, errors) values(p_id_user, p_game_option, p_duration, p_errors);
    select last_insert_id() as id;
end//

-- A game scores its cells, (game_option + 2) squared, less its errors and never below 0; a user's
-- score is the sum. Best score first; the five best come before the asking user's own row.
create procedure get_rating_users(in p_id_user int)
begin
    select place, id, nickname, score, total_time, games, best_option from (
        select row_number() over (order by score desc, total_time, id) as place, rating.* from (
            select u.id, u.nickname,
                coalesce(sum(greatest((g.game_option + 2) * (g.game_option + 2) - g.errors, 0)), 0) as score,
                coalesce(sum(g.duration), 0) as total_time, count(g.id) as games,
                coalesce(max(g.game_option), 0) as best_option
            from users u left join games g on g.id_user = u.id
            group by u.id, u.nickname) rating) places
    order by (place <= 5 or id = p_id_user) desc, place;
end//

create procedure get_news(in p_time bigint)
begin
    select id, name, description, created from news where created > p_time order by created;
end//

create procedure add_feed(in p_id_user int, in p_text text)
begin
    insert into feedback(id_user, text) values(p_id_user, p_text);
    select last_insert_id() as id;
end//

delimiter ;
